// The start: does the host's part (Fabric Loader and Minecraft, stand-ins from stubs/) and prints what happens as it goes.
package dordelor.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dordelor.EnderHousewright;
import dordelor.entity.EnderHousewrightEntity;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1590;
import net.minecraft.class_1826;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Runs one scripted session. It loads the mod, builds a flat world with a player and a
 * housewright, and opens the builder screen by a right-click. It then picks a material and house
 * type from the arguments, ticks until a wall goes up and reports every house. The static counters
 * and sets below are never reset, so they carry over between calls within one JVM.
 */
public class Start {
    /**
     * Bounds main's wait for the first wall; once it is reached the loop stops and the houses are
     * reported as they stand.
     */
    private static final int TICK_CAP = 30000;
    /**
     * Ticks run by run(). print stamps each line with it, and the wall watcher records it.
     */
    private static int tick;
    /**
     * How many of the player's messages are already printed; showChat prints only the ones after
     * it.
     */
    private static int chatShown;
    /**
     * Ticks on which a wall block went where there was air. run() prints a line for each such
     * tick, and main stops waiting once the set holds any tick.
     */
    private static final Set<Integer> walls = new LinkedHashSet<>();
    /**
     * Positions where housewrights were added, kept in insertion order; a repeated position is
     * stored once.
     */
    private static final Set<class_2338> houses = new LinkedHashSet<>();

    public static void main(String[] args) throws Exception {
        // A value the button never shows makes choose throw after 27 presses.
        String material = args.length > 0 ? args[0] : "Cobblestone";
        String houseType = args.length > 1 ? args[1] : "hut";
        // The mod must load first so the egg lookup in spawnHousewright finds the registered item.
        loadMod();
        // The world subclass only observes: both overrides return the superclass result unchanged.
        class_3218 world = new class_3218() {
            @Override
            public boolean method_8649(class_1297 entity) {
                boolean added = super.method_8649(entity);
                // Only successful additions are reported, so a rejected entity leaves no line and
                // no house entry.
                if (added && entity instanceof class_1590) {
                    print("a zombified piglin comes through at " + at(entity.method_24515()));
                } else if (added && entity instanceof EnderHousewrightEntity) {
                    print("a housewright appears at " + at(entity.method_24515()));
                    // The first housewright's own spawn position lands here too; main swaps it for
                    // the real first house centre at the end.
                    houses.add(entity.method_24515());
                }
                return added;
            }

            @Override
            public boolean method_8501(class_2338 pos, class_2680 state) {
                // The air test reads the block before super replaces it, so the check must stay
                // ahead of the call.
                if (state.method_27852(class_2246.field_10625) && method_8320(pos).method_26215()) {
                    walls.add(tick);
                }
                return super.method_8501(pos, state);
            }
        };
        class_3222 player = flatWorldWithPlayer(world, class_2246.field_10566);
        // The spawn at 6, 64, 0 is six blocks from the player at 0.5, 64, 0.5, so the player is
        // greeted in the first ticks.
        class_2338 spawn = new class_2338(6, 64, 0);
        EnderHousewrightEntity housewright = spawnHousewright(world, spawn);
        print("the player stands at " + at(player.method_24515()));
        run(world, player, 5);

        print("the player right-clicks the housewright");
        // The screen is read straight from the client on the next line, with no tick in between.
        housewright.interact(player, class_1268.field_5808);
        class_437 screen = class_310.method_1551().screen;
        print("the screen open on the client: " + screen.getClass().getSimpleName());
        choose(screen, "Material", material);
        choose(screen, "House Type", houseType);
        class_332 context = new class_332();
        // Rendering into a fresh context records the drawn strings in context.texts, which are
        // printed instead of pixels.
        screen.method_25394(context, 0, 0, 0);
        context.texts.forEach(text -> print("  drawn: " + text));
        button(screen, "gui.ok").press();
        print("the player presses OK; the screen open: " + class_310.method_1551().screen);
        // Prints the chat caused by OK before any tick, so it carries the tick the choice was made
        // on.
        showChat(player);

        // Ticks one at a time so the loop stops on the very tick of the first wall.
        while (walls.isEmpty() && tick < TICK_CAP) {
            run(world, player, 1);
        }
        print("zombified piglins still in the world: " + world.entities.stream().filter(e -> e instanceof class_1590).count());
        // The first house stands under the housewright; each clone's is where the clone appeared.
        houses.remove(spawn);
        // In VillageTest's run the housewright ends at 0.5, 65, 10.5, so the block below is 0, 64,
        // 10, the first house's centre.
        houses.add(housewright.method_24515().method_10074());
        for (class_2338 center : houses) {
            Map<String, Integer> blocks = blocksByKind(world, center);
            // An empty count means no block stands in the box.
            print("house at " + at(center) + (blocks.isEmpty() ? ": not begun" : ", blocks in its 11 x 11 x 5: " + blocks));
        }
    }

    /** Reads fabric.mod.json from the class path and runs its main, then its client entrypoints, made by class name. */
    public static void loadMod() throws Exception {
        // Only the entrypoints object is kept, and the reader is closed before any initializer
        // runs.
        JsonObject entrypoints;
        try (InputStreamReader reader = new InputStreamReader(Start.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Every main entrypoint runs before any client one. Each class needs a no-argument
        // constructor and must implement the cast interface, or loading fails with an exception.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Lays the ground at y 63, 64 blocks each way, and a player at 0, 64, 0, as whom the client connects. */
    public static class_3222 flatWorldWithPlayer(class_3218 world, class_2248 ground) {
        // Fills x and z from -64 to 64 inclusive, a 129 x 129 square at y 63, so everything stands
        // at y 64.
        for (int x = -64; x <= 64; x++) {
            for (int z = -64; z <= 64; z++) {
                world.method_8501(new class_2338(x, 63, z), ground.method_9564());
            }
        }
        class_3222 player = new class_3222(world);
        // The 0.5 offsets put the player in the middle of block 0, 64, 0.
        player.method_5808(0.5, 64, 0.5, 0, 0);
        world.method_8649(player);
        // The client's player is the same object as the server player.
        class_310.method_1551().player = player;
        return player;
    }

    /** Uses the spawn egg from the item registry at the position. */
    public static EnderHousewrightEntity spawnHousewright(class_3218 world, class_2338 pos) {
        class_2960 eggId = class_2960.method_60655(EnderHousewright.MOD_ID, "dordelor_spawn_egg");
        // Both casts assume the registered item and the entity it spawns have these types;
        // otherwise a ClassCastException is thrown.
        return (EnderHousewrightEntity) ((class_1826) class_7923.field_41178.method_63535(eggId)).spawn(world, pos);
    }

    /** Presses the button whose label starts with the label until it shows the value, as a player would. */
    public static void choose(class_437 screen, String label, String value) {
        class_4185 button = button(screen, label);
        // Compares the whole label, such as Material: Cobblestone, and presses at most 27 times
        // before throwing, enough for the 26 materials plus one.
        for (int presses = 0; !button.getMessage().getString().equals(label + ": " + value); presses++) {
            if (presses > 26) {
                throw new IllegalArgumentException("No " + label + " " + value);
            }
            button.press();
        }
        print("  " + button.getMessage().getString());
    }

    public static class_4185 button(class_437 screen, String label) {
        // Takes the first child whose label starts with the given text, so the order of children
        // decides between similar labels. If none matches, orElseThrow throws
        // NoSuchElementException.
        return screen.children.stream().filter(b -> b.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    /** The non-air blocks in the 11 x 11 x 5 above and around the centre, counted by id. */
    public static Map<String, Integer> blocksByKind(class_3218 world, class_2338 center) {
        // A TreeMap keeps the ids sorted, so the counts print alphabetically.
        Map<String, Integer> kinds = new TreeMap<>();
        for (int x = -5; x <= 5; x++) {
            // Covers 11 x 5 x 11 = 605 positions, from the centre's level up 4.
            for (int y = 0; y <= 4; y++) {
                for (int z = -5; z <= 5; z++) {
                    class_2680 state = world.method_8320(center.method_10069(x, y, z));
                    if (!state.method_26215()) {
                        // Counts each block under its registry id path, without namespace, such as
                        // cobblestone.
                        kinds.merge(class_7923.field_41175.method_10221(state.method_26204()).path(), 1, Integer::sum);
                    }
                }
            }
        }
        return kinds;
    }

    private static void run(class_3218 world, class_3222 player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The sound count taken before the tick lets only this tick's sounds be printed.
            int sounds = world.sounds.size();
            // tick is bumped before world.tick, so walls recorded during it carry the number
            // checked just below.
            tick++;
            world.tick();
            if (walls.contains(tick)) {
                print("cobblestone wall placed around a house");
            }
            showChat(player);
            // Stone placing sounds are dropped; every other sound from this tick is printed.
            world.sounds.subList(sounds, world.sounds.size()).stream()
                    .filter(sound -> !sound.startsWith("block.stone.place")).forEach(sound -> print("sound: " + sound));
        }
    }

    private static void showChat(class_3222 player) {
        player.messages.subList(chatShown, player.messages.size()).forEach(message -> print("chat: " + message));
        // chatShown moves to the end, so each message is printed once.
        chatShown = player.messages.size();
    }

    private static String at(class_2338 pos) {
        return pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
    }

    private static void print(String line) {
        System.out.println("tick " + tick + ": " + line);
    }
}

/*
 * Tests a single housewright on a fresh flat world each time. It greets and approaches a near
 * player, stays still when the player is farther away, opens the builder screen only for the
 * server player and acts only on a choice that names its own id. The mod loads once for the class.
 * Each test gets a new world and player and clears the client's screen, so a screen left by an
 * earlier test cannot leak in.
 */
package dordelor.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dordelor.client.BuilderUiScreen;
import dordelor.client.NetworkClient;
import dordelor.example.Start;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HousewrightTest {
    private static final String GREETING = "[Housewright] Greetings, builder. Right-click me to choose our plan.";
    private class_3218 world;
    private class_3222 player;

    @BeforeAll
    static void loadMod() throws Exception {
        Start.loadMod();
    }

    @BeforeEach
    void world() {
        world = new class_3218();
        player = Start.flatWorldWithPlayer(world, class_2246.field_10566);
        class_310.method_1551().method_1507(null);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

    @Test
    void greetsAndWalksToAPlayerWithin12BlocksAgainAfter100Ticks() {
        EnderHousewrightEntity housewright = Start.spawnHousewright(world, new class_2338(6, 64, 0));
        tick(1);
        // At 6, 64, 0 it is within reach of the player at 0.5, 64, 0.5, so the first tick greets.
        assertEquals(List.of(GREETING), player.messages);
        tick(100);
        assertEquals(1, player.messages.size());
        tick(1);
        // The greeting repeats on tick 102, after 100 silent ticks. By then the distance measure
        // to the player is zero within 1e-9.
        assertEquals(List.of(GREETING, GREETING), player.messages);
        assertEquals(0.0, housewright.method_5858(player), 1e-9);
    }

    @Test
    void staysSilentAndStillWithNoPlayerNear() {
        EnderHousewrightEntity housewright = Start.spawnHousewright(world, new class_2338(13, 64, 0));
        tick(50);
        assertEquals(List.of(), player.messages);
        // At x 13.5 it is 13 blocks from the player's 0.5, so 50 ticks bring no greeting and its x
        // is unchanged.
        assertEquals(13.5, housewright.method_19538().field_1352);
    }

    @Test
    void rightClickOpensTheBuilderScreenForThisHousewright() {
        EnderHousewrightEntity housewright = Start.spawnHousewright(world, new class_2338(20, 64, 0));
        // The server player gets one result and a builder screen. Pressing OK at once sends the
        // defaults, hut and Cobblestone.
        assertEquals(class_1269.field_5812, housewright.interact(player, class_1268.field_5808));
        Start.button(assertInstanceOf(BuilderUiScreen.class, class_310.method_1551().screen), "gui.ok").press();
        assertEquals(List.of("[Housewright] Building a hut with Cobblestone."), player.messages);

        class_1657 clientPlayer = new class_1657(new class_1937(true));
        // A player in a world built with true gets a different result. No screen opens, which the
        // reset in world() makes checkable.
        assertEquals(class_1269.field_21466, housewright.interact(clientPlayer, class_1268.field_5808));
        assertNull(class_310.method_1551().screen);
    }

    @Test
    void aChoiceReachesOnlyTheHousewrightItNamesWhichThenStartsItsHouse() {
        EnderHousewrightEntity housewright = Start.spawnHousewright(world, new class_2338(6, 64, 0));
        // No entity has a random id, so after 120 ticks only the greetings of ticks 1 and 102
        // stand and no sound was made.
        NetworkClient.sendBuilderChoice(UUID.randomUUID().toString(), class_2246.field_10104, "tower");
        tick(120);
        assertEquals(List.of(GREETING, GREETING), player.messages);
        assertEquals(List.of(), world.sounds);

        NetworkClient.sendBuilderChoice(housewright.method_5845(), class_2246.field_10104, "tower");
        tick(120);
        assertEquals(List.of(GREETING, GREETING, "[Housewright] Building a tower with Bricks."), player.messages);
        // With the real id the build is announced, and the first recorded sound starts with
        // block.portal.ambient.
        assertTrue(world.sounds.get(0).startsWith("block.portal.ambient"), world.sounds.toString());
    }
}

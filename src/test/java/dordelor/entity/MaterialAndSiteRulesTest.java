/*
 * Tests where a housewright finds its blocks and where it puts a house. Each case builds its own
 * world: a flat layer of the chosen ground at y 63, glass at y 62 when asked, and a housewright at
 * 10, 64, 20 told to build a cobblestone hut. Progress is measured by counting stone placing
 * sounds, whose text carries the position, and by counting air holes left in the ground layers.
 * The world field is per instance, so under JUnit's default per-method lifecycle each test starts
 * with an empty world.
 */
package dordelor.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dordelor.client.NetworkClient;
import dordelor.example.Start;
import java.util.List;
import java.util.Map;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MaterialAndSiteRulesTest {
    private final class_3218 world = new class_3218();

    @BeforeAll
    static void loadMod() throws Exception {
        Start.loadMod();
    }

    /** A housewright at 10, 64, 20, out of the player's reach, is told to build a cobblestone hut. */
    private void chooseCobblestoneHutOn(class_2248 ground, boolean glassBelow) {
        Start.flatWorldWithPlayer(world, ground);
        // glassBelow sits in the loop condition, so false skips the glass layer entirely.
        for (int x = -64; x <= 64 && glassBelow; x++) {
            for (int z = -64; z <= 64; z++) {
                world.method_8501(new class_2338(x, 62, z), class_2246.field_10033.method_9564());
            }
        }
        EnderHousewrightEntity housewright = Start.spawnHousewright(world, new class_2338(10, 64, 20));
        NetworkClient.sendBuilderChoice(housewright.method_5845(), class_2246.field_10445, "hut");
    }

    /** Ticks until the housewright has placed that many blocks, and gives where it placed them. */
    private List<String> placements(int count) {
        // The condition recounts every sound each tick. At 5000 ticks the test fails instead of
        // looping forever.
        for (int tick = 0; world.sounds.stream().filter(s -> s.startsWith("block.stone.place")).count() < count; tick++) {
            assertTrue(tick < 5000, "tick cap");
            world.tick();
        }
        // Several placements can land in one tick, so the list may hold more than count entries.
        return world.sounds.stream().filter(s -> s.startsWith("block.stone.place")).toList();
    }

    private int holesAt(int y) {
        int holes = 0;
        // Counts air over the 129 x 129 square, so a ground layer shows one hole for each block
        // taken from it.
        for (int x = -64; x <= 64; x++) {
            for (int z = -64; z <= 64; z++) {
                holes += world.method_8320(new class_2338(x, y, z)).method_26215() ? 1 : 0;
            }
        }
        return holes;
    }

    @Test
    void withEnoughNearItTakes158OfTheBlockAnd33GlassFromTheWorldLeavingAirAndOpensNoPortal() {
        chooseCobblestoneHutOn(class_2246.field_10445, true);
        // The hut needs 191 blocks: 158 cobblestone plus 33 glass. All of them come out of the
        // ground, so y 63 ends with 158 holes and y 62 with 33, and no portal sound is heard.
        placements(191);
        assertEquals(Map.of("cobblestone", 158, "glass", 33), Start.blocksByKind(world, new class_2338(0, 64, 10)));
        assertTrue(world.sounds.stream().noneMatch(s -> s.startsWith("block.portal")), world.sounds.toString());
        assertEquals(List.of(158, 33), List.of(holesAt(63), holesAt(62)));
    }

    @Test
    void supplyFromThePiglinsIsUsedBeforeTheBlocksNear() {
        chooseCobblestoneHutOn(class_2246.field_10445, false);
        // Without glass near, the first sound is the portal's. After 30 placements the cobblestone
        // ground is still whole, so those blocks came from the piglins' supply.
        placements(30);
        assertTrue(world.sounds.get(0).startsWith("block.portal.ambient"));
        assertEquals(0, holesAt(63));
    }

    @Test
    void siteWithAHoleBelowOrABlockAboveIsPassedOverWhileGrassIsTolerated() {
        chooseCobblestoneHutOn(class_2246.field_10445, true);
        // The hole at -5, 63, 5 and the block at -5, 69, 16 rule out the sites that reach them.
        // The two blocks at -5, 64, 22 and -4, 64, 22 do not, and the first stone lands at -5, 64,
        // 17.
        world.method_8501(new class_2338(-5, 63, 5), class_2246.field_10124.method_9564());
        world.method_8501(new class_2338(-5, 69, 16), class_2246.field_10340.method_9564());
        world.method_8501(new class_2338(-5, 64, 22), class_2246.field_10214.method_9564());
        world.method_8501(new class_2338(-4, 64, 22), class_2246.field_10479.method_9564());
        assertEquals("block.stone.place at -5, 64, 17", placements(1).get(0));
    }

    @Test
    void withNoSiteAtAllItBuildsWhereItStands() {
        chooseCobblestoneHutOn(class_2246.field_10124, false);
        // On air ground no site qualifies, so the first stone at 5, 64, 15 sits 5 less on x and z
        // than the spawn at 10, 64, 20.
        assertEquals("block.stone.place at 5, 64, 15", placements(1).get(0));
    }
}

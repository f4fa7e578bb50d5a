/*
 * Follows one shared world through a whole village in four tests run in Order sequence. The static
 * world, the tick count and the record of which tick each sound was heard on persist between
 * tests, so no test can run alone. tickUntil advances the world and files each new sound under its
 * tick. The tests then read houses, clones, the portal, the wall and targeting from the world's
 * blocks, its entities and that record.
 */
package dordelor.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dordelor.client.NetworkClient;
import dordelor.example.Start;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1400;
import net.minecraft.class_1590;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** One village, from a choice on flat dirt with no cobblestone or glass near, to its walls; each test goes on from the one before. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VillageTest {
    /**
     * Centre of the first house, built by the housewright spawned at 10, 64, 20.
     */
    private static final class_2338 CENTER = new class_2338(0, 64, 10);
    private static final class_3218 world = new class_3218();
    /**
     * Each distinct sound string, position included, maps to the ticks it was heard on, in
     * ascending order.
     */
    private static final Map<String, List<Integer>> soundTicks = new HashMap<>();
    private static class_3222 player;
    private static EnderHousewrightEntity housewright;
    /**
     * Counts ticks across all four tests.
     */
    private static int tick;

    @BeforeAll
    static void choose() throws Exception {
        Start.loadMod();
        player = Start.flatWorldWithPlayer(world, class_2246.field_10566);
        housewright = Start.spawnHousewright(world, new class_2338(10, 64, 20));
        NetworkClient.sendBuilderChoice(housewright.method_5845(), class_2246.field_10445, "hut");
    }

    private static void tickUntil(BooleanSupplier done) {
        while (!done.getAsBoolean()) {
            // The counter is bumped and checked before the world ticks, so reaching 20000 fails
            // the test.
            assertTrue(++tick < 20000, "tick cap");
            int before = world.sounds.size();
            world.tick();
            // Only sounds added during this tick are filed, under the tick number just advanced.
            world.sounds.subList(before, world.sounds.size()).forEach(sound -> soundTicks.computeIfAbsent(sound, s -> new ArrayList<>()).add(tick));
        }
    }

    private static List<EnderHousewrightEntity> housewrights() {
        return world.entities.stream().filter(e -> e instanceof EnderHousewrightEntity).map(e -> (EnderHousewrightEntity) e).toList();
    }

    private static boolean is(class_2338 pos, class_2248 block) {
        return world.method_8320(pos).method_27852(block);
    }

    /** The 11 x 11 ring, 5 high, stands around the centre, but for the door gap, 3 wide and 3 high in the +z wall. */
    private static void assertHouseStands(class_2338 center) {
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                // The y condition skips interior columns, so only the 40 perimeter columns are
                // checked, 5 heights each. Door positions must be air and all others must not be.
                for (int y = 0; y <= 4 && (Math.abs(x) == 5 || Math.abs(z) == 5); y++) {
                    boolean door = z == 5 && Math.abs(x) <= 1 && y >= 1 && y <= 3;
                    assertEquals(door, world.method_8320(center.method_10069(x, y, z)).method_26215(), x + " " + y + " " + z);
                }
            }
        }
    }

    @Test
    @Order(1)
    void firstHouseIsBuiltFromThePiglinsBlocksThenFromDirtNear() {
        // Three housewrights mean the first house is done and two clones have appeared.
        tickUntil(() -> housewrights().size() == 3);
        assertHouseStands(CENTER);
        Map<String, Integer> blocks = Start.blocksByKind(world, CENTER);
        // Takes 191 blocks of three kinds: cobblestone 48 to 72 and glass 18 to 30, with dirt
        // making up the rest.
        assertEquals(Set.of("cobblestone", "glass", "dirt"), blocks.keySet());
        assertEquals(191, blocks.values().stream().mapToInt(Integer::intValue).sum());
        assertTrue(blocks.get("cobblestone") >= 48 && blocks.get("cobblestone") <= 72, blocks.toString());
        assertTrue(blocks.get("glass") >= 18 && blocks.get("glass") <= 30, blocks.toString());

        // One portal sound on tick 23 at 12, 64, 20. The portal is a 4 by 4 square at z 20
        // spanning x 12 to 15 and y 64 to 67, with portal blocks in the inner 2 by 2 and frame
        // blocks in the ring.
        assertEquals(List.of(23), soundTicks.get("block.portal.ambient at 12, 64, 20"));
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                boolean inside = x >= 1 && x <= 2 && y >= 1 && y <= 2;
                assertTrue(is(new class_2338(12 + x, 64 + y, 20), inside ? class_2246.field_10316 : class_2246.field_10540), x + " " + y);
            }
        }
        // Glass breaks at 13, 65, 20 on ticks 43, 63 and 83, 20 apart, and afterwards no zombified
        // piglin remains.
        assertEquals(List.of(43, 63, 83), soundTicks.get("block.glass.break at 13, 65, 20"));
        assertFalse(world.entities.stream().anyMatch(e -> e instanceof class_1590));
        List<Integer> placed = soundTicks.entrySet().stream().filter(e -> e.getKey().startsWith("block.stone.place"))
                .flatMap(e -> e.getValue().stream()).sorted().toList();
        assertEquals(191, placed.size());
        // Each of the 190 gaps between the 191 placements is exactly 20 ticks, so the first house
        // takes 3800 ticks from its first stone.
        for (int i = 1; i < placed.size(); i++) {
            assertEquals(20, placed.get(i) - placed.get(i - 1));
        }
    }

    @Test
    @Order(2)
    void housewrightMovesInAndItsTwoClonesBuildTheirOwnHouses() {
        // Tick count at the start of this test, just after the clones appeared.
        int cloned = tick;
        // The housewright ends one block above the first house's centre at 0, 64, 10.
        assertEquals(List.of(0.5, 65.0, 10.5), List.of(housewright.method_19538().field_1352, housewright.method_19538().field_1351, housewright.method_19538().field_1350));
        List<class_2338> clones = housewrights().stream().filter(h -> h != housewright).map(class_1297::method_24515).toList();
        // The clones stand 20 blocks either side of the centre on x, at the same z.
        assertEquals(List.of(new class_2338(20, 64, 10), new class_2338(-20, 64, 10)), clones);

        EnderHousewrightEntity clone = housewrights().get(1);
        // A clone answers a right-click with a chat line and opens no screen.
        clone.interact(player, class_1268.field_5808);
        assertEquals("[Housewright] I follow the king's plan.", player.messages.get(player.messages.size() - 1));
        assertNull(class_310.method_1551().screen);

        // Seven housewrights means four more have appeared. There is still no wall after these
        // three houses, and the clone at 20, 64, 10 first sounds its portal at 22, 64, 10 at least
        // 200 ticks after cloning.
        tickUntil(() -> housewrights().size() == 7);
        clones.forEach(VillageTest::assertHouseStands);
        assertFalse(is(CENTER.method_10069(0, 0, -12), class_2246.field_10625), "wall after three houses");
        assertTrue(soundTicks.get("block.portal.ambient at 22, 64, 10").get(0) >= cloned + 200);
    }

    @Test
    @Order(3)
    void fiveHousesBringACobblestoneWallAtRadius12ThreeHighOnAir() {
        tickUntil(() -> is(CENTER.method_10069(0, 0, -12), class_2246.field_10625));
        assertHouseStands(new class_2338(40, 64, 10));
        assertHouseStands(new class_2338(-40, 64, 10));
        // Houses at 40 and -40 on x stand, the box at 60 is empty and the count is still seven
        // when the wall appears.
        assertEquals(Map.of(), Start.blocksByKind(world, new class_2338(60, 64, 10)), "a sixth house has begun");
        assertEquals(7, housewrights().size(), "the second generation's clones cloned");
        // Walks every position of the 25 by 25 ring at 12 from the centre: 3 wall blocks high with
        // air above. The exception is 12, 64, 20, a portal frame corner, whose column keeps the
        // frame block through y 64 to 67.
        for (int a = -12; a <= 12; a++) {
            for (class_2338 pos : List.of(CENTER.method_10069(a, 0, -12), CENTER.method_10069(a, 0, 12), CENTER.method_10069(-12, 0, a), CENTER.method_10069(12, 0, a))) {
                boolean portalFrame = pos.equals(new class_2338(12, 64, 20));
                for (int y = 0; y <= 3; y++) {
                    class_2248 expected = portalFrame ? class_2246.field_10540 : y < 3 ? class_2246.field_10625 : class_2246.field_10124;
                    assertTrue(is(pos.method_10069(0, y, 0), expected), pos + " " + y);
                }
            }
        }
    }

    @Test
    @Order(4)
    void aBlockBrokenOutOfTheHouseTurnsItOnAPlayerWithin16() {
        // The first goal in field_6185, whose condition decides whether the player may be
        // targeted.
        class_1400<?> targetGoal = (class_1400<?>) housewright.field_6185.goals.get(0);
        // The player at 0.5, 64, 20.5 is about 10 blocks on z from the housewright at 0.5, 65,
        // 10.5.
        player.method_5808(0.5, 64, 20.5, 0, 0);
        tickUntil(() -> tick % 5 == 0);
        // At a tick divisible by 5, with the house whole, no target is set and the condition
        // rejects the player.
        assertNull(housewright.getTarget());
        assertFalse(targetGoal.condition.test(player, world));

        // Breaking the house's corner at -5, 64, 5 turns the housewright on the player by the next
        // tick after a multiple of 5.
        world.method_8501(CENTER.method_10069(-5, 0, -5), class_2246.field_10124.method_9564());
        tickUntil(() -> tick % 5 == 1);
        assertSame(player, housewright.getTarget());
        assertTrue(targetGoal.condition.test(player, world));
    }
}

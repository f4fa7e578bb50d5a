/*
 * Drives a builder mob through a build cycle. A player's choice of material starts it; it then
 * finds a flat spot, plans an 11 by 11 ring-shaped house with a door and glass panes, and places
 * one block per BUILD_COOLDOWN ticks, each drawn from a stored supply or pulled out of the nearby
 * world. Each tick, method_6007 first fixes a fallback material from the block underneath, greets
 * the nearest player until a choice arrives, runs the portal ritual while portalActive holds, and
 * finally advances the BuildingState machine in handleLifecycle. When blocks run short,
 * gatherMaterials or buildNextBlock raise portalActive; the ritual builds a portal, spawns three
 * piglins that credit materialSupply, and sets BUILDING. A finished builder moves inside, spawns
 * two preset clones (down to generation 2), raises walls once the static COMPLETED_HOUSES set
 * holds five centres, and targets players while any house block is missing.
 */
package dordelor.entity;

import dordelor.network.NetworkServer;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1400;
import net.minecraft.class_1560;
import net.minecraft.class_1590;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class EnderHousewrightEntity extends class_1560 {
    // House building constants
    private static final int BUILD_RADIUS = 5; // House will be 11x11
    /**
     * The plan spans y offsets 0 to HOUSE_HEIGHT inclusive, so 4 gives five layers: y 0 and y 4
     * are all shell, while y 1 to 3 carry the door and windows.
     */
    private static final int HOUSE_HEIGHT = 4;
    /**
     * DOOR_WIDTH / 2 is integer division, so 3 gives 1 and the opening covers x offsets -1, 0 and
     * 1 on the front wall, for y 1 up to DOOR_HEIGHT.
     */
    private static final int DOOR_WIDTH = 3;
    private static final int DOOR_HEIGHT = 3;
    private static final int BUILD_COOLDOWN = 20; // 1 second between building actions
    /**
     * runPortalRitual counts portalTimer up to this value before building the frame;
     * applyPlayerChoice presets it so the first ritual builds at once.
     */
    private static final int PORTAL_COOLDOWN = 200; // 10 seconds

    // Cloning constants
    private static final int CLONE_WALK_DISTANCE = 25;
    private static final int CLONE_MIN_SEPARATION = 30;

    // State management
    private boolean awaitingChoice = true;
    /**
     * Set only by applyPlayerChoice or for clones; wherever a shell block is picked, a non-null
     * chosenMaterial wins over primaryMaterial.
     */
    private class_2248 chosenMaterial = null;
    private String chosenType = "hut";
    /**
     * Counts down once per greeting call while a player is in range; the message goes out only
     * once it has reached zero.
     */
    private int talkCooldown = 0;

    // Village cooperation
    private static final Set<class_2338> COMPLETED_HOUSES = new HashSet<>();
    /**
     * Player-spawned builders stay here until applyPlayerChoice moves them on; handleLifecycle has
     * no case for this state.
     */
    private BuildingState buildingState = BuildingState.WAITING_FOR_PLAYER;
    /**
     * Null until findBuildLocation picks a spot or spawnConfiguredClone assigns one; the plan, the
     * walk-back check, the clone targets and the walls are all offsets from it.
     */
    private class_2338 houseCenter = null;
    /**
     * Every planned position; both material finders skip these when pulling blocks from the world,
     * and checkHouseDamage scans them after completion.
     */
    private final Set<class_2338> houseBlocks = new HashSet<>();
    /**
     * Refilled on each damage check after completion; the target goal from method_5959 fires only
     * while it is non-empty.
     */
    private final Set<class_2338> damagedBlocks = new HashSet<>();
    /**
     * Positions in plan order, polled one per build step; a position with no material available
     * goes back to the tail.
     */
    private final Queue<class_2338> buildQueue = new ArrayDeque<>();
    /**
     * Block fixed for each position at planning time, either shell or glass; buildNextBlock reads
     * it when placing.
     */
    private final Map<class_2338, class_2248> plannedMaterials = new HashMap<>();
    /**
     * Count per block type across the plan, compared by gatherMaterials against what it finds.
     */
    private final Map<class_2248, Integer> neededBlocks = new HashMap<>();
    /**
     * Stock credited by the portal ritual; gatherMaterials counts it alongside world blocks, and
     * findNearbyMaterialFor draws on it before touching the world.
     */
    private final Map<class_2248, Integer> materialSupply = new HashMap<>();
    /**
     * Incremented every lifecycle tick in every state and reset after each search or build step,
     * so each of these runs at most once per BUILD_COOLDOWN ticks.
     */
    private int buildTimer = 0;
    private int portalTimer = 0;
    /**
     * Set once the queue drains; until then checkHouseDamage returns at once.
     */
    private boolean houseCompleted = false;
    private boolean wallsBuilt = false;

    // Spawn material
    private class_2248 primaryMaterial = null;
    /**
     * False until the first tick reads the block underneath; clones also start with it false.
     */
    private boolean spawnMaterialDetermined = false;
    private static final class_243 DOOR_OUTWARD = new class_243(0.0, 0.0, 1.0);

    // Portal summon
    private class_2338 portalPos = null;
    /**
     * Raised by gatherMaterials or buildNextBlock when blocks run short; method_6007 calls
     * runPortalRitual on every tick while it holds, and the ritual clears it when done.
     */
    private boolean portalActive = false;
    private int portalTicks = 0;
    private int spawnedPiglins = 0;
    private boolean spawnedTwoClones = false;

    // Clone data
    private boolean isClone = false;
    private UUID parentUuid = null;
    private class_2338 parentHouseCenter = null;
    /**
     * Zero for a builder not made by spawnConfiguredClone; each clone takes its parent's value
     * plus one, and enterHouse spawns clones only below 2.
     */
    private int generation = 0; // How many times cloned

    /**
     * Transitions as the code drives them: applyPlayerChoice moves WAITING_FOR_PLAYER to
     * SEARCHING_LOCATION, findBuildLocation moves on to PLANNING_HOUSE, planHouseStructure to
     * GATHERING_MATERIALS, gatherMaterials or the end of the ritual to BUILDING, an empty queue to
     * ENTERING_HOUSE, and enterHouse to FINISHED. Clones start at PLANNING_HOUSE.
     */
    public enum BuildingState {
        WAITING_FOR_PLAYER,
        SEARCHING_LOCATION,
        PLANNING_HOUSE,
        GATHERING_MATERIALS,
        BUILDING,
        ENTERING_HOUSE,
        FINISHED
    }

    public EnderHousewrightEntity(final class_1299<? extends EnderHousewrightEntity> type, final class_1937 world) {
        super(type, world);
        this.field_6194 = 15;
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // Both goal selectors are emptied of every inherited goal first, so only the goals added
        // below run.
        this.field_6201.method_35113(goal -> true);
        this.field_6185.method_35113(goal -> true);

        // Basic AI goals
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(2, new class_1376(this));
        this.field_6201.method_6277(3, new class_1366(this, 1.2, false));

        // Defensive target goal - attack players while the house is damaged
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, 10, true, false,
            (livingEntity, serverWorld) -> !damagedBlocks.isEmpty()));
    }

    /**
     * Starts from the class_1308.method_26828 base set and overrides six attribute values.
     */
    public static class_5132.class_5133 createEnderHousewrightAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 30.0)  // More health for a builder
            .method_26868(class_5134.field_23719, 0.25)
            .method_26868(class_5134.field_23721, 6.0)  // Stronger for defense
            .method_26868(class_5134.field_23717, 24.0)
            .method_26868(class_5134.field_23720, 0.35)
            .method_26868(class_5134.field_52450, 32.0);
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // All builder logic runs only when field_9236 is false, the same flag method_5992 tests
        // before returning early, so world edits and state changes happen on one side only.
        if (!this.method_37908().field_9236) {
            // Determine spawn material from the block underneath
            if (!spawnMaterialDetermined) {
                final class_2338 under = this.method_24515().method_10074();
                final class_2248 block = this.method_37908().method_8320(under).method_26204();
                // The block directly below the entity's block position becomes the fallback shell;
                // field_10124 there is replaced by field_10566, the same default the other shell
                // lookups use.
                this.primaryMaterial = (block == class_2246.field_10124 ? class_2246.field_10566 : block);
                this.spawnMaterialDetermined = true;
            }

            // Greet and approach the nearest player until a material is chosen
            if (this.awaitingChoice) {
                this.greetAndApproachNearestPlayer();
            }

            // Portal ritual (if needed)
            if (portalActive) {
                // The ritual runs before handleLifecycle in the same tick, so a ritual that ends
                // has already set BUILDING when the switch reads the state.
                runPortalRitual();
            }

            // Regular lifecycle
            handleLifecycle();
        }
    }

    private void handleLifecycle() {
        buildTimer++;

        // Move towards house center if we have one
        if (houseCenter != null) {
            double dist = this.method_19538().method_1028(
                houseCenter.method_10263() + 0.5,
                houseCenter.method_10264() + 1,
                houseCenter.method_10260() + 0.5
            );
            // A new navigation target is requested only while the measured distance exceeds 81.0;
            // inside that range the entity moves under its normal goals.
            if (dist > 81.0) {
                this.method_5942().method_6337(
                    houseCenter.method_10263() + 0.5,
                    houseCenter.method_10264() + 1,
                    houseCenter.method_10260() + 0.5,
                    1.0
                );
            }
        }

        // SEARCHING_LOCATION and BUILDING are throttled by buildTimer, while PLANNING_HOUSE,
        // GATHERING_MATERIALS and ENTERING_HOUSE run on every tick they are current.
        switch (buildingState) {
            case SEARCHING_LOCATION -> {
                if (buildTimer >= BUILD_COOLDOWN) {
                    findBuildLocation();
                    buildTimer = 0;
                }
            }
            case PLANNING_HOUSE -> planHouseStructure();
            case GATHERING_MATERIALS -> gatherMaterials();
            case BUILDING -> {
                if (buildTimer >= BUILD_COOLDOWN) {
                    buildNextBlock();
                    buildTimer = 0;
                }
            }
            case ENTERING_HOUSE -> enterHouse();
            case FINISHED -> {
                // After 5 houses completed, build defensive walls once
                if (!wallsBuilt && COMPLETED_HOUSES.size() >= 5 && houseCenter != null) {
                    // COMPLETED_HOUSES is static and shared by every instance, so houses finished
                    // by any builder, clones included, count toward the five; each FINISHED
                    // builder then rings its own houseCenter once.
                    buildDefensiveWalls(houseCenter);
                    wallsBuilt = true;
                }
            }
        }

        // Check for damage to house
        checkHouseDamage();
    }

    private void greetAndApproachNearestPlayer() {
        if (!(this.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        final List<class_1657> players = serverWorld.method_8390(
            class_1657.class,
            this.method_5829().method_1014(12.0),
            player -> true
        );

        if (players.isEmpty()) {
            return;
        }

        // Linear search for the smallest method_5858 value; on ties the earlier player in the list
        // is kept.
        class_1657 nearest = players.get(0);
        double best = this.method_5858(nearest);
        for (final class_1657 candidate : players) {
            final double d = this.method_5858(candidate);
            if (d < best) {
                best = d;
                nearest = candidate;
            }
        }

        final class_243 target = nearest.method_19538();
        this.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, 1.0);

        // After a greeting talkCooldown is 100 and drops by one per later call, so the next
        // greeting comes about 100 calls later; only class_3222 players get the message.
        if (this.talkCooldown <= 0 && nearest instanceof class_3222 sp) {
            sp.method_64398(class_2561.method_43470("[Housewright] Greetings, builder. Right-click me to choose our plan."));
            this.talkCooldown = 100;
        } else {
            this.talkCooldown--;
        }
    }

    /**
     * Tries a 21 by 21 grid of candidates at the entity's own height, x outer and z inner, and
     * takes the first that passes, so spots toward the negative x and z corner are tried first.
     */
    private void findBuildLocation() {
        final class_2338 currentPos = this.method_24515();

        // Try to find a good flat area
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                final class_2338 testPos = currentPos.method_10069(x, 0, z);

                // Each candidate can cost up to 121 ground reads plus 726 above-ground reads, 847
                // in all, across as many as 441 candidates.
                if (isGoodBuildLocation(testPos)) {
                    houseCenter = testPos;
                    buildingState = BuildingState.PLANNING_HOUSE;
                    return;
                }
            }
        }

        // If no good spot found, use current position
        houseCenter = currentPos;
        // Falls back to the entity's own block position, so one run always leaves
        // SEARCHING_LOCATION.
        buildingState = BuildingState.PLANNING_HOUSE;
    }

    /**
     * Accepts pos only if all 121 columns of the 11 by 11 footprint have a block at y minus 1
     * passing method_26225 and six clear blocks above it; the first failure returns false.
     */
    private boolean isGoodBuildLocation(final class_2338 pos) {
        final class_1937 world = this.method_37908();

        // Check 11x11 area for solid ground
        for (int x = -BUILD_RADIUS; x <= BUILD_RADIUS; x++) {
            for (int z = -BUILD_RADIUS; z <= BUILD_RADIUS; z++) {
                final class_2338 checkPos = pos.method_10069(x, -1, z);

                if (!world.method_8320(checkPos).method_26225()) {
                    return false; // No solid ground
                }

                // Check for obstacles above
                for (int y = 0; y < 6; y++) {
                    final class_2338 abovePos = checkPos.method_10069(0, y + 1, 0);
                    class_2680 st = world.method_8320(abovePos);
                    // A block counts as clear if it passes method_26215 or is field_10479 or
                    // field_10214; anything else rejects the spot.
                    if (!st.method_26215() &&
                        !st.method_27852(class_2246.field_10479) &&
                        !st.method_27852(class_2246.field_10214)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Clears every plan collection so a rerun starts fresh, plans around houseCenter, then moves
     * to GATHERING_MATERIALS; houseCenter must be non-null here.
     */
    private void planHouseStructure() {
        houseBlocks.clear();
        buildQueue.clear();
        plannedMaterials.clear();
        neededBlocks.clear();

        final class_2248 shell = (chosenMaterial != null ? chosenMaterial
            : (primaryMaterial != null ? primaryMaterial : class_2246.field_10566));

        // Plan the house structure
        for (int x = -BUILD_RADIUS; x <= BUILD_RADIUS; x++) {
            // With x, then z, then y as the loop order, the queue fills column by column from
            // bottom to top, so each wall column is placed upward before the next one starts.
            for (int z = -BUILD_RADIUS; z <= BUILD_RADIUS; z++) {
                for (int y = 0; y <= HOUSE_HEIGHT; y++) {
                    final class_2338 pos = houseCenter.method_10069(x, y, z);

                    // Outer ring only
                    if (x == -BUILD_RADIUS || x == BUILD_RADIUS || z == -BUILD_RADIUS || z == BUILD_RADIUS) {
                        // Bottom and top layers
                        if (y == 0 || y == HOUSE_HEIGHT) {
                            // Only ring positions reach this point, so y 0 and y 4 each hold a
                            // ring of 40 shell blocks (11 times 4, minus the 4 corners counted
                            // twice).
                            enqueueBlock(pos, shell);
                            continue;
                        }

                        // Door opening
                        final boolean isFrontWall = z == BUILD_RADIUS;
                        // The opening sits on the positive z wall; its 9 positions, 3 columns by 3
                        // heights, are skipped and never enqueued.
                        final boolean doorOpening = isFrontWall &&
                            Math.abs(x) <= DOOR_WIDTH / 2 &&
                            y >= 1 && y <= DOOR_HEIGHT;

                        if (!doorOpening) {
                            // Windows
                            final boolean corner = Math.abs(x) == BUILD_RADIUS && Math.abs(z) == BUILD_RADIUS;
                            final boolean isWindowLevel = y == 2;
                            // With radius 5, every ring position has |x| or |z| equal to 5, which
                            // is odd, so at y 2 every spot that is neither a corner nor a door
                            // spot turns to glass: 40 minus 4 corners minus 3 door spots gives 33
                            // panes.
                            final boolean windowSpot = !corner && isWindowLevel &&
                                ((Math.abs(x) % 2 == 1) || (Math.abs(z) % 2 == 1));
                            if (windowSpot) {
                                enqueueBlock(pos, class_2246.field_10033);
                            } else {
                                enqueueBlock(pos, shell);
                            }
                        }
                    }
                }
            }
        }

        // At the default sizes the plan totals 191 positions: 33 field_10033 and 158 shell blocks,
        // that is 80 in the two rings plus 111 wall spots minus the 33 panes.
        buildingState = BuildingState.GATHERING_MATERIALS;
    }

    /**
     * Records one position in all four plan structures at once; neededBlocks gains one per call,
     * so its counts match the queue as long as each position is enqueued only once.
     */
    private void enqueueBlock(final class_2338 pos, final class_2248 block) {
        houseBlocks.add(pos);
        buildQueue.offer(pos);
        plannedMaterials.put(pos, block);
        neededBlocks.merge(block, 1, Integer::sum);
    }

    /**
     * Runs every tick while in GATHERING_MATERIALS, recounting from materialSupply plus a fresh
     * world scan, then either moves to BUILDING or raises portalActive and stays in this state.
     */
    private void gatherMaterials() {
        // Count available materials nearby
        final Map<class_2248, Integer> availableBlocks = new HashMap<>(this.materialSupply);

        // Scan nearby blocks for usable materials
        final class_2338 scanCenter = this.method_24515();
        // The box is 33 by 17 by 33, or 18513 positions read per call, and every usable block in
        // it is counted.
        for (int x = -16; x <= 16; x++) {
            for (int y = -8; y <= 8; y++) {
                for (int z = -16; z <= 16; z++) {
                    final class_2338 scanPos = scanCenter.method_10069(x, y, z);
                    final class_2248 block = this.method_37908().method_8320(scanPos).method_26204();

                    if (isUsableBlock(block)) {
                        availableBlocks.merge(block, 1, Integer::sum);
                    }
                }
            }
        }

        // Check if we have enough materials
        boolean hasEnough = true;
        // Stops at the first block type that falls short; for example, 150 shell blocks found
        // against 158 needed fails even if there is enough glass.
        for (final Map.Entry<class_2248, Integer> need : neededBlocks.entrySet()) {
            final int have = availableBlocks.getOrDefault(need.getKey(), 0);
            if (have < need.getValue()) {
                hasEnough = false;
                break;
            }
        }

        if (!hasEnough) {
            // Open portal to summon piglins with materials; method_6007 runs the ritual once a tick
            this.portalActive = true;
            return;
        }

        buildingState = BuildingState.BUILDING;
    }

    /**
     * A block is usable if it equals the current shell choice or any listed block; field_10033,
     * the pane block in the plan, is among them.
     */
    private boolean isUsableBlock(final class_2248 block) {
        final class_2248 shell = (chosenMaterial != null ? chosenMaterial : primaryMaterial);
        if (shell != null && block == shell) return true;
        return block == class_2246.field_10445
            || block == class_2246.field_10340
            || block == class_2246.field_10056
            || block == class_2246.field_28888
            || block == class_2246.field_28900
            || block == class_2246.field_10115
            || block == class_2246.field_10093
            || block == class_2246.field_10474
            || block == class_2246.field_10289
            || block == class_2246.field_10508
            || block == class_2246.field_10346
            || block == class_2246.field_9979
            || block == class_2246.field_10344
            || block == class_2246.field_10104
            || block == class_2246.field_37557
            || block == class_2246.field_10566
            || block == class_2246.field_10161
            || block == class_2246.field_9975
            || block == class_2246.field_10148
            || block == class_2246.field_10334
            || block == class_2246.field_10218
            || block == class_2246.field_10075
            || block == class_2246.field_37577
            || block == class_2246.field_42751
            || block == class_2246.field_40294
            || block == class_2246.field_10415
            || block == class_2246.field_10033;
    }

    /**
     * Works in two phases: while portalPos is null it counts portalTimer up to PORTAL_COOLDOWN and
     * builds the portal, and once portalPos is set it spawns three piglins and ends. portalPos is
     * never reset, so later rituals go straight to spawning at the same spot.
     */
    private void runPortalRitual() {
        this.portalTimer++;

        if (this.portalPos == null) {
            // Build a simple portal (4x4 frame with obsidian)
            if (this.portalTimer >= PORTAL_COOLDOWN) {
                // The frame starts 2 blocks along positive x and lies in the x-y plane:
                // field_10540 columns at x offsets 0 and 3 and rows at y 0 and 3, 4 by 4 in all,
                // with the 2 by 2 interior filled with field_10316.
                final class_2338 pos = this.method_24515().method_10069(2, 0, 0);

                // Build frame
                for (int y = 0; y < 4; y++) {
                    this.method_37908().method_8501(pos.method_10069(0, y, 0), class_2246.field_10540.method_9564());
                    this.method_37908().method_8501(pos.method_10069(3, y, 0), class_2246.field_10540.method_9564());
                }
                for (int x = 0; x < 4; x++) {
                    this.method_37908().method_8501(pos.method_10069(x, 0, 0), class_2246.field_10540.method_9564());
                    this.method_37908().method_8501(pos.method_10069(x, 3, 0), class_2246.field_10540.method_9564());
                }

                // Activate portal
                for (int y = 1; y <= 2; y++) {
                    for (int x = 1; x <= 2; x++) {
                        this.method_37908().method_8501(pos.method_10069(x, y, 0), class_2246.field_10316.method_9564());
                    }
                }

                // The lower-left interior block, where every piglin of this and later rituals is
                // placed.
                this.portalPos = pos.method_10069(1, 1, 0);
                this.portalActive = true;
                this.portalTicks = 0;
                this.spawnedPiglins = 0;

                this.method_37908().method_8396(null, pos, class_3417.field_14802, this.method_5634(), 1.0f, 1.0f);
                this.portalTimer = 0;
            }
            return;
        }

        // Portal is active - spawn 3 piglins one per second, then resume building
        this.portalTicks++;
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;

        // portalTicks restarts from 0, so spawns fall on ticks 20, 40 and 60; spawnedPiglins rises
        // even when the spawn returns null, so a failed spawn still uses up one of the three
        // attempts.
        if (spawnedPiglins < 3 && (this.portalTicks % 20) == 0) {
            final class_1590 piglin = class_1299.field_6050.method_5899(serverWorld, null,
                this.portalPos, class_3730.field_16467, false, false);
            // Each piglin is added, pushed along positive x and removed within the same tick; what
            // lasts is the materialSupply credit for the current shell and for glass.
            if (piglin != null) {
                piglin.method_5808(this.portalPos.method_10263() + 0.5, this.portalPos.method_10264(), this.portalPos.method_10260() + 0.5, 0.0f, 0.0f);
                serverWorld.method_8649(piglin);
                piglin.method_18799(new class_243(1.0, 0.2, 0.0).method_1021(0.8));
                serverWorld.method_8396(null, piglin.method_24515(), class_3417.field_15081, piglin.method_5634(), 1.0f, 1.0f);
                // Bonus materials in inventory (simulated)
                final class_2248 shell = (this.chosenMaterial != null ? this.chosenMaterial : (this.primaryMaterial != null ? this.primaryMaterial : class_2246.field_10566));
                // Each piglin credits 16 plus field_5974.method_43048(9) shell blocks and 6 plus
                // method_43048(5) glass; draws of 4 and 2, for example, add 20 shell and 8 glass.
                final int shellYield = 16 + this.field_5974.method_43048(9);
                this.materialSupply.merge(shell, shellYield, Integer::sum);
                final int glassYield = 6 + this.field_5974.method_43048(5);
                this.materialSupply.merge(class_2246.field_10033, glassYield, Integer::sum);
                // Despawn immediately after granting bonus
                piglin.method_31472();
            }
            spawnedPiglins++;
        }

        if (spawnedPiglins >= 3) {
            // Wait a little after the last spawn, then stop the ritual and continue building
            if (this.portalTicks > 20*3 + 10) {
                this.portalActive = false;
                this.portalTicks = 0;
                this.spawnedPiglins = 0;
                this.buildingState = BuildingState.BUILDING;
            }
        }
    }

    /**
     * Places at most one block per call; an empty queue records houseCenter in the static
     * COMPLETED_HOUSES and moves on to ENTERING_HOUSE.
     */
    private void buildNextBlock() {
        if (buildQueue.isEmpty()) {
            houseCompleted = true;
            COMPLETED_HOUSES.add(houseCenter);
            buildingState = BuildingState.ENTERING_HOUSE;
            return;
        }

        final class_2338 nextPos = buildQueue.poll();
        if (nextPos != null) {
            // Place the block
            final class_2248 desired = plannedMaterials.getOrDefault(nextPos, (chosenMaterial != null ? chosenMaterial : (primaryMaterial != null ? primaryMaterial : class_2246.field_10566)));
            // Sources are tried in this order: the planned block from supply or the nearby world,
            // then any usable world block, then any remaining supply, so the placed block may
            // differ from the plan.
            class_2248 materialBlock = findNearbyMaterialFor(desired);
            if (materialBlock == null) {
                // fallback to any usable
                materialBlock = findNearbyMaterial();
                if (materialBlock == null) {
                    // No materials available, re-queue and open portal
                    buildQueue.offer(nextPos);
                    this.portalActive = true;
                    return;
                }
            }

            this.method_37908().method_8501(nextPos, materialBlock.method_9564());
            this.method_37908().method_8396(null, nextPos, class_3417.field_14574, this.method_5634(), 0.8f, 1.0f);
        }
    }

    /**
     * Takes one unit of desired from materialSupply if there is any; otherwise it finds the first
     * matching block in a 17 by 9 by 17 box around the entity, outside houseBlocks, and sets that
     * spot to field_10124. Returns null when neither source has one.
     */
    private class_2248 findNearbyMaterialFor(final class_2248 desired) {
        final int have = this.materialSupply.getOrDefault(desired, 0);
        if (have > 0) {
            // A supply of 3, for example, becomes 2, and no world block is touched.
            this.materialSupply.put(desired, have - 1);
            return desired;
        }
        final class_2338 scanCenter = this.method_24515();
        for (int x = -8; x <= 8; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -8; z <= 8; z++) {
                    final class_2338 scanPos = scanCenter.method_10069(x, y, z);
                    final class_2248 block = this.method_37908().method_8320(scanPos).method_26204();
                    // The houseBlocks test keeps the builder from pulling blocks out of its own
                    // planned house; houses planned by other builders are not in this set.
                    if (block == desired && !houseBlocks.contains(scanPos)) {
                        this.method_37908().method_8501(scanPos, class_2246.field_10124.method_9564());
                        return block;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the same box and order as findNearbyMaterialFor but accepts any usable block, and only
     * then turns to the supply, the reverse of the desired-block order.
     */
    private class_2248 findNearbyMaterial() {
        final class_2338 scanCenter = this.method_24515();
        for (int x = -8; x <= 8; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -8; z <= 8; z++) {
                    final class_2338 scanPos = scanCenter.method_10069(x, y, z);
                    final class_2248 block = this.method_37908().method_8320(scanPos).method_26204();

                    if (isUsableBlock(block) && !houseBlocks.contains(scanPos)) {
                        this.method_37908().method_8501(scanPos, class_2246.field_10124.method_9564());
                        return block;
                    }
                }
            }
        }
        // Also accept generic supply when specific not available
        for (final Map.Entry<class_2248, Integer> e : this.materialSupply.entrySet()) {
            // Takes from the first supply entry with a positive count, in HashMap iteration order;
            // entries left at zero stay in the map.
            if (e.getValue() > 0) {
                this.materialSupply.put(e.getKey(), e.getValue() - 1);
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * Walks toward the block above houseCenter until close, then moves onto it with method_5859,
     * spawns clones on the first arrival when allowed, and finishes.
     */
    private void enterHouse() {
        if (houseCenter == null) {
            buildingState = BuildingState.FINISHED;
            return;
        }

        // Move inside house
        final class_2338 insidePos = houseCenter.method_10069(0, 1, 0);
        final double distance = method_5649(insidePos.method_10263() + 0.5, insidePos.method_10264(), insidePos.method_10260() + 0.5);

        // Compares the method_5649 result with 4.0; navigation is requested again on every tick
        // until the check passes.
        if (distance > 4.0) {
            this.method_5942().method_6337(
                insidePos.method_10263() + 0.5,
                insidePos.method_10264(),
                insidePos.method_10260() + 0.5,
                1.0
            );
        } else {
            // Reached house, become part of village
            this.method_5859(insidePos.method_10263() + 0.5, insidePos.method_10264(), insidePos.method_10260() + 0.5);
            // If first time, spawn 2 clones each 20 blocks away from house center. Clones of the
            // second generation spawn none, which leaves five houses in a row for the walls.
            if (!this.spawnedTwoClones && this.generation < 2) {
                // Generation 0 makes two generation 1 clones, each of which makes two generation 2
                // clones that make none, so one original builder leads to at most 1 + 2 + 4 = 7
                // houses.
                spawnTwoClones20BlocksAway();
                this.spawnedTwoClones = true;
            }
            buildingState = BuildingState.FINISHED;
        }
    }

    /**
     * Puts the two clone targets 20 blocks from houseCenter on a line set by the yaw from
     * method_36454, one in that direction and one opposite.
     */
    private void spawnTwoClones20BlocksAway() {
        if (!(this.method_37908() instanceof class_3218 serverWorld) || this.houseCenter == null) return;
        final class_2248 shell = (this.chosenMaterial != null ? this.chosenMaterial : (this.primaryMaterial != null ? this.primaryMaterial : class_2246.field_10566));
        // Two clones opposite each other, 20 blocks away from house center
        final float yaw = this.method_36454();
        final double angle1 = Math.toRadians(yaw);
        final double angle2 = angle1 + Math.PI;
        final int r = 20;

        // With a yaw of 0, angle1 is 0 and angle2 is pi, so target1 sits 20 blocks along positive
        // x and target2 20 along negative x, since sin(pi) times 20 is a tiny value that becomes
        // 0. Both keep houseCenter's y, whatever the terrain there.
        final class_2338 target1 = new class_2338(
            this.houseCenter.method_10263() + class_3532.method_15357(Math.cos(angle1) * r),
            this.houseCenter.method_10264(),
            this.houseCenter.method_10260() + class_3532.method_15357(Math.sin(angle1) * r)
        );
        final class_2338 target2 = new class_2338(
            this.houseCenter.method_10263() + class_3532.method_15357(Math.cos(angle2) * r),
            this.houseCenter.method_10264(),
            this.houseCenter.method_10260() + class_3532.method_15357(Math.sin(angle2) * r)
        );

        spawnConfiguredClone(serverWorld, target1, shell);
        spawnConfiguredClone(serverWorld, target2, shell);
    }

    /**
     * Clones skip the player choice and the location search and start planning at targetCenter.
     * spawnMaterialDetermined stays false, so on its first tick the clone replaces primaryMaterial
     * with the block under it; chosenMaterial still takes precedence wherever both are read.
     * spawnedTwoClones starts false, so each clone below the second generation that finishes
     * spawns two more.
     */
    private void spawnConfiguredClone(final class_3218 serverWorld, final class_2338 targetCenter, final class_2248 shell) {
        final EnderHousewrightEntity clone = new EnderHousewrightEntity((class_1299) this.method_5864(), serverWorld);
        clone.isClone = true;
        clone.parentUuid = this.method_5667();
        clone.parentHouseCenter = this.houseCenter;
        clone.generation = this.generation + 1;
        clone.awaitingChoice = false;
        clone.chosenMaterial = shell;
        clone.primaryMaterial = shell;
        clone.houseCenter = targetCenter;
        // With houseCenter preset and PLANNING_HOUSE as the start, the clone skips
        // findBuildLocation, so its site is never tested by isGoodBuildLocation.
        clone.buildingState = BuildingState.PLANNING_HOUSE;
        clone.method_5808(targetCenter.method_10263() + 0.5, targetCenter.method_10264(), targetCenter.method_10260() + 0.5, this.method_36454(), this.method_36455());
        serverWorld.method_8649(clone);
    }

    /**
     * Fills a square ring of side 25 (offsets -12 to 12), three blocks tall from center's y, up to
     * 288 positions; corner columns are visited twice, and placeIfAir makes the second visit
     * change nothing.
     */
    private void buildDefensiveWalls(final class_2338 center) {
        final class_2248 wallBlock = class_2246.field_10625;
        final int radius = 12;

        // Build walls around the village center
        for (int x = -radius; x <= radius; x++) {
            for (int y = 0; y < 3; y++) {
                // North and South walls
                placeIfAir(center.method_10069(x, y, -radius), wallBlock);
                placeIfAir(center.method_10069(x, y, radius), wallBlock);
            }
        }

        for (int z = -radius; z <= radius; z++) {
            for (int y = 0; y < 3; y++) {
                // East and West walls
                placeIfAir(center.method_10069(-radius, y, z), wallBlock);
                placeIfAir(center.method_10069(radius, y, z), wallBlock);
            }
        }

        this.method_37908().method_8396(null, center, class_3417.field_14574, this.method_5634(), 0.8f, 0.9f);
    }

    /**
     * Places only where the current state passes method_26215, so standing blocks, house walls
     * included, are never replaced.
     */
    private void placeIfAir(final class_2338 pos, final class_2248 block) {
        if (this.method_37908().method_8320(pos).method_26215()) {
            this.method_37908().method_8501(pos, block.method_9564());
        }
    }

    /**
     * Each tick after completion, re-reads every planned position and marks those passing
     * method_26215; a position now holding some other block is not marked.
     */
    private void checkHouseDamage() {
        if (!houseCompleted || houseBlocks.isEmpty()) return;

        // Check if any house blocks are missing
        damagedBlocks.clear();
        for (final class_2338 pos : houseBlocks) {
            if (this.method_37908().method_8320(pos).method_26215()) {
                damagedBlocks.add(pos);
            }
        }

        // If damaged, target nearby players
        if (!damagedBlocks.isEmpty()) {
            List<class_1657> nearbyPlayers = this.method_37908().method_8390(
                class_1657.class,
                this.method_5829().method_1014(16.0), // Large detection radius
                player -> true // Any nearby player
            );

            if (!nearbyPlayers.isEmpty()) {
                // Hands the first player in the 16-block box to method_5980, which need not be the
                // nearest; this repeats every tick while any block is missing.
                this.method_5980(nearbyPlayers.get(0));
            }
        }
    }

    /**
     * When field_9236 is set it returns early; otherwise a clone answers with a chat line and any
     * other builder opens the choice UI through NetworkServer for a clicking class_3222 player,
     * and other players get a third result.
     */
    @Override
    protected class_1269 method_5992(final class_1657 player, final class_1268 hand) {
        if (player.method_37908().field_9236) {
            return class_1269.field_21466;
        }
        if (player instanceof class_3222 sp) {
            if (this.isClone) {
                sp.method_64398(class_2561.method_43470("[Housewright] I follow the king's plan."));
                return class_1269.field_5812;
            }
            NetworkServer.openBuilderUi(sp, this);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    public void applyPlayerChoice(final class_3222 player, final class_2248 block, final String type) {
        this.awaitingChoice = false;
        this.chosenMaterial = block;
        this.chosenType = type;

        // Only the first choice starts the location search; later calls still replace
        // chosenMaterial and chosenType, which changes isUsableBlock and the ritual credits but
        // not blocks already planned.
        if (this.buildingState == BuildingState.WAITING_FOR_PLAYER) {
            this.buildingState = BuildingState.SEARCHING_LOCATION;
        }

        player.method_64398(class_2561.method_43470("[Housewright] Building a " + type + " with " + block.method_9518().getString() + "."));
        // portalTimer advances only inside runPortalRitual, so presetting it makes the first
        // ritual build its portal on its first tick, where 200 becomes 201 and passes the check.
        this.portalTimer = PORTAL_COOLDOWN; // force portal on next ticks if materials are missing
    }
}

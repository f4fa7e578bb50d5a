// Replacement for Fabric API's BiomeModifications: spawn entries added to the biomes that a selector accepts.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1311;

public final class BiomeModifications {
    private static final List<SpawnEntry> SPAWNS = new ArrayList<>();

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> type, int weight,
            int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new SpawnEntry(selector, spawnGroup, type, weight, minGroupSize, maxGroupSize));
    }

    /** host: the spawn entries of a biome. */
    public static List<SpawnEntry> spawns(BiomeSelectionContext biome) {
        return SPAWNS.stream().filter(entry -> entry.selector().test(biome)).toList();
    }

    public record SpawnEntry(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> type, int weight,
            int minGroupSize, int maxGroupSize) {
    }
}

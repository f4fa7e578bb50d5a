/*
 * Sets up the mod at startup: it starts server networking, registers the entity type and its spawn
 * egg, gives the type its default attributes, puts the egg in a creative tab and adds natural
 * Overworld spawns. The steps run in a fixed order because later ones read the static fields that
 * earlier ones fill, and the egg, the attributes and the spawn entry all use the registered entity
 * type.
 */
package dordelor;

import dordelor.entity.EnderHousewrightEntity;
import dordelor.network.NetworkServer;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnderHousewright implements ModInitializer {

    /**
     * Namespace for every identifier here and the logger name; BuilderUiScreen writes the same
     * string into its translation keys by hand, so a change must be made there too.
     */
    public static final String MOD_ID = "ender-housewright-sv5lgl7p";

    /**
     * Stays null until onInitialize runs; the spawn egg and the client renderer read it
     * afterwards.
     */
    public static class_1299<EnderHousewrightEntity> EnderHousewright_ENTITY;
    public static class_1792 EnderHousewright_ENTITY_SPAWN_EGG;
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Server-side networking setup
        NetworkServer.init();

        // Register entity type
        class_2960 entityID = class_2960.method_60655(MOD_ID, "dordelor");
        EnderHousewright_ENTITY = class_2378.method_10230(
                class_7923.field_41177,
                entityID,
                FabricEntityTypeBuilder.create(class_1311.field_6294, EnderHousewrightEntity::new)
                        .dimensions(class_4048.method_18385(0.6f, 2.9f))
                        .build(class_5321.method_29179(class_7924.field_41266, entityID))
        );

        // Register spawn egg
        class_2960 spawnEggId = class_2960.method_60655(MOD_ID, "dordelor_spawn_egg");
        class_5321<class_1792> spawnEggKey = class_5321.method_29179(class_7924.field_41197, spawnEggId);
        // The factory runs inside register at once, so EnderHousewright_ENTITY must already be
        // assigned above, or the egg would be built with a null type.
        EnderHousewright_ENTITY_SPAWN_EGG = register(spawnEggKey, settings ->
                new class_1826(EnderHousewright_ENTITY, settings),
                new class_1792.class_1793().method_63686(spawnEggKey).method_7889(64));

        // Register default attributes
        FabricDefaultAttributeRegistry.register(EnderHousewright_ENTITY,
                EnderHousewrightEntity.createEnderHousewrightAttributes());

        // Add spawn egg to creative tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            entries.method_45421(EnderHousewright_ENTITY_SPAWN_EGG);
        });

        // Add natural spawning
        BiomeModifications.addSpawn(
                BiomeSelectors.foundInOverworld(),
                class_1311.field_6294,
                EnderHousewright_ENTITY,
                10, 1, 6
        );
    }

    /**
     * Attaches the key to the settings, lets the factory build the item from them, then registers
     * it under that key and returns what the registry call returns.
     */
    private static <T extends class_1792> T register(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        settings = settings.method_63686(key);
        T item = factory.apply(settings);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}

/*
 * Loads the mod and checks in one test what its common initializer registered. That covers the
 * entity type with its spawn group and size, and the spawn egg with its stack size and the
 * attribute values of what it spawns. It also checks the egg as the only entry added to one item
 * group, a single natural spawn entry for plains in the overworld and none in the nether, and both
 * payloads surviving a round trip. The final assertion tries to register a receiver for the choice
 * payload and expects false, because one is already registered.
 */
package dordelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import dordelor.example.Start;
import dordelor.network.BuilderChoiceC2SPayload;
import dordelor.network.OpenBuilderUiS2CPayload;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1826;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4048;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class CommonStartTest {
    @Test
    void onInitializeRegistersTheHousewrightItsEggAttributesTabSpawnAndPayloads() throws Exception {
        Start.loadMod();

        class_1299<?> type = class_7923.field_41177.method_63535(class_2960.method_60655(EnderHousewright.MOD_ID, "dordelor"));
        assertSame(EnderHousewright.EnderHousewright_ENTITY, type);
        assertEquals(class_1311.field_6294, type.spawnGroup());
        // Expects a box 0.6 wide and 2.9 high.
        assertEquals(class_4048.method_18385(0.6f, 2.9f), type.dimensions());

        class_1826 egg = (class_1826) class_7923.field_41178.method_63535(class_2960.method_60655(EnderHousewright.MOD_ID, "dordelor_spawn_egg"));
        assertEquals(64, egg.getMaxCount());
        // Spawning into a fresh world must give an entity of the same registered type.
        class_1309 housewright = (class_1309) egg.spawn(new class_3218(), new class_2338(0, 64, 0));
        assertSame(type, housewright.method_5864());
        // Checks six attributes against their values; each attribute's id is the failure message,
        // so a mismatch names which one failed.
        Map.of(class_5134.field_23716, 30.0, class_5134.field_23719, 0.25, class_5134.field_23721, 6.0, class_5134.field_23717, 24.0,
                class_5134.field_23720, 0.35, class_5134.field_52450, 32.0)
                .forEach((attribute, value) -> assertEquals(value, housewright.getAttributeValue(attribute), attribute.id()));
        assertEquals(List.of(egg), ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).entries());

        class_2960 plains = class_2960.method_60655("minecraft", "plains");
        List<BiomeModifications.SpawnEntry> spawns = BiomeModifications.spawns(
                new BiomeSelectionContext(plains, class_2960.method_60655("minecraft", "overworld")));
        assertEquals(1, spawns.size());
        // The selector is taken from the actual entry, so the comparison covers only the group,
        // the type and the three numbers as given.
        assertEquals(new BiomeModifications.SpawnEntry(spawns.get(0).selector(), class_1311.field_6294, type, 10, 1, 6), spawns.get(0));
        assertEquals(List.of(), BiomeModifications.spawns(new BiomeSelectionContext(plains, class_2960.method_60655("minecraft", "the_nether"))));

        OpenBuilderUiS2CPayload open = new OpenBuilderUiS2CPayload("some-uuid");
        // Each payload sent through its direction's registry must come back as an equal record.
        assertEquals(open, PayloadTypeRegistry.playS2C().transmit(open));
        BuilderChoiceC2SPayload choice = new BuilderChoiceC2SPayload("some-uuid", "minecraft:bricks", "villa");
        assertEquals(choice, PayloadTypeRegistry.playC2S().transmit(choice));
        assertFalse(ServerPlayNetworking.registerGlobalReceiver(BuilderChoiceC2SPayload.ID, (payload, context) -> { }), "choice receiver");
    }
}

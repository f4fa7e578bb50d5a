/*
 * Checks the client side once the mod is loaded into a flat world with a player and a housewright
 * at 0, 64, 40. It covers the renderer registration, that sending the open-screen payload for the
 * housewright's id puts a builder screen on the client, and how that screen draws and cycles its
 * buttons. Both tests share the player and housewright that start sets once in the static fields.
 * Cancel must send nothing, and OK must close the screen and leave exactly one chat line naming
 * the chosen type and material.
 */
package dordelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dordelor.client.BuilderUiScreen;
import dordelor.entity.EnderHousewrightEntity;
import dordelor.example.Start;
import dordelor.network.OpenBuilderUiS2CPayload;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientStartTest {
    private static class_3222 player;
    private static EnderHousewrightEntity housewright;

    @BeforeAll
    static void start() throws Exception {
        Start.loadMod();
        class_3218 world = new class_3218();
        player = Start.flatWorldWithPlayer(world, class_2246.field_10566);
        // At z 40 it is far past greeting range from the player at 0, 64, 0, and this class never
        // ticks the world, so no greeting reaches player.messages before the assertion that
        // expects it empty.
        housewright = Start.spawnHousewright(world, new class_2338(0, 64, 40));
    }

    private static class_437 openScreen() {
        // Sends the payload directly from the server side rather than through a right-click, then
        // reads the screen the client set in response.
        ServerPlayNetworking.send(player, new OpenBuilderUiS2CPayload(housewright.method_5845()));
        return class_310.method_1551().screen;
    }

    @Test
    void clientEntrypointRegistersTheRendererAndTheOpenScreenReceiver() {
        assertNotNull(EntityRendererRegistry.get(EnderHousewright.EnderHousewright_ENTITY));
        assertInstanceOf(BuilderUiScreen.class, openScreen());
    }

    @Test
    void builderScreenCyclesMaterialsAndTypesAndOnlyOkSendsTheChoice() {
        class_437 screen = openScreen();
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        // Drawn text is recorded with its position: the title centred at 160, 50 and the material
        // button's label at 60, 80.
        assertTrue(context.texts.contains("Plan a House centred at 160, 50"), context.texts.toString());
        assertTrue(context.texts.contains("Material: Cobblestone at 60, 80"), context.texts.toString());

        class_4185 material = Start.button(screen, "Material");
        List<String> shown = new ArrayList<>();
        // Makes 27 reads with a press after each. Then 26 distinct labels and label 26 equal to
        // label 0 prove a cycle of 26 that wraps back to Cobblestone.
        for (int press = 0; press <= 26; press++) {
            shown.add(material.getMessage().getString());
            material.press();
        }
        assertEquals(26, new HashSet<>(shown).size());
        assertEquals(List.of("Material: Cobblestone", "Material: Stone", "Material: Dirt", "Material: Cobblestone"),
                List.of(shown.get(0), shown.get(1), shown.get(25), shown.get(26)));
        class_4185 type = Start.button(screen, "House Type");
        shown.clear();
        // Five reads over four types show hut again after villa.
        for (int press = 0; press <= 4; press++) {
            shown.add(type.getMessage().getString().substring("House Type: ".length()));
            type.press();
        }
        assertEquals(List.of("hut", "cabin", "tower", "villa", "hut"), shown);

        // Cancel must close the screen and send nothing, so no chat message arrives.
        Start.button(screen, "gui.cancel").press();
        assertNull(class_310.method_1551().screen);
        assertEquals(List.of(), player.messages);

        // A new screen is opened because the cancelled one is gone; choose presses each button
        // until the wanted label shows.
        screen = openScreen();
        Start.choose(screen, "Material", "Dark Oak Planks");
        Start.choose(screen, "House Type", "villa");
        Start.button(screen, "gui.ok").press();
        assertNull(class_310.method_1551().screen);
        assertEquals(List.of("[Housewright] Building a villa with Dark Oak Planks."), player.messages);
    }
}

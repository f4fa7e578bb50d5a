/*
 * Checks the renderer that the client entrypoint registers. Given a fresh context, the factory
 * from the registry builds the mod's renderer. For a new render state, its texture id names a
 * resource on the class path, its scaling step multiplies the matrix stack by 0.9 on each axis and
 * its shadow radius is 0.5 times 1.1.
 */
package dordelor.entity.renderer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import dordelor.EnderHousewright;
import dordelor.example.Start;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_10016;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import org.junit.jupiter.api.Test;

class EnderHousewrightEntityRendererTest {
    @Test
    void registeredFactoryMakesARendererWithTheTextureScaleAndShadow() throws Exception {
        Start.loadMod();
        EnderHousewrightEntityRenderer renderer = (EnderHousewrightEntityRenderer) EntityRendererRegistry
                .get(EnderHousewright.EnderHousewright_ENTITY).method_32166(new class_5617.class_5618());
        // The state comes from the renderer's own factory method and is cast to the expected state
        // type.
        class_10016 state = (class_10016) renderer.method_55269();

        class_2960 texture = renderer.method_3885(state);
        assertEquals("ender-housewright-sv5lgl7p:textures/entity/dordelor.png", texture.toString());
        // Namespace and path must name a file under /assets on the class path, so the texture
        // really exists.
        assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()));
        class_4587 matrices = new class_4587();
        renderer.method_4042(state, matrices);
        assertArrayEquals(new float[] {0.9f, 0.9f, 0.9f}, matrices.scale);
        // Compared exactly, so the radius must equal the float product 0.5f * 1.1f bit for bit.
        assertEquals(0.5f * 1.1f, renderer.method_55831(state));
    }
}

/*
 * Registers the renderer for the entity type created in EnderHousewright.onInitialize and starts
 * the receivers that open the builder screen; it reads that static field, so it must already be
 * set.
 */
package dordelor;

import dordelor.client.NetworkClient;
import dordelor.entity.renderer.EnderHousewrightEntityRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

@Environment(EnvType.CLIENT)
public class EnderHousewrightClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Entity renderer
        EntityRendererRegistry.register(EnderHousewright.EnderHousewright_ENTITY, EnderHousewrightEntityRenderer::new);

        // GUI networking receivers
        NetworkClient.init();
    }
}

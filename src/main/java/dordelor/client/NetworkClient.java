package dordelor.client;

import dordelor.network.BuilderChoiceC2SPayload;
import dordelor.network.OpenBuilderUiS2CPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2248;
import net.minecraft.class_310;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class NetworkClient {
    public static void init() {
        // Listen for server instructing client to open the builder UI
        ClientPlayNetworking.registerGlobalReceiver(OpenBuilderUiS2CPayload.ID, (payload, context) -> {
            // The uuid string is taken from the payload before the task is queued.
            String uuid = payload.entityUuid();
            // open screen on client
            class_310.method_1551().execute(() -> {
                class_310.method_1551().method_1507(new BuilderUiScreen(uuid));
            });
        });
    }

    // Helper to send the choice from the client UI
    public static void sendBuilderChoice(String entityUuid, class_2248 block, String type) {
        // The block is sent as its registry id string in "namespace:path" form, so the server must
        // parse it back to a block.
        String block_id = class_7923.field_41175.method_10221(block).toString();
        ClientPlayNetworking.send(new BuilderChoiceC2SPayload(entityUuid, block_id, type));
    }
}

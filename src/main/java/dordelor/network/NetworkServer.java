/*
 * Wires the builder networking on the server. init registers both payload types and a receiver
 * that turns a player's choice into a call on the targeted housewright. openBuilderUi sends one
 * client the entity's UUID in the open-UI payload. init must run before either payload is sent or
 * received.
 */
package dordelor.network;

import dordelor.entity.EnderHousewrightEntity;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8710;

public class NetworkServer {
   public static void init() {
      PayloadTypeRegistry.playS2C().register(OpenBuilderUiS2CPayload.ID, OpenBuilderUiS2CPayload.CODEC);
      PayloadTypeRegistry.playC2S().register(BuilderChoiceC2SPayload.ID, BuilderChoiceC2SPayload.CODEC);
      ServerPlayNetworking.registerGlobalReceiver(
         BuilderChoiceC2SPayload.ID,
         (payload, context) -> context.server()
               .execute(
                  () -> {
                     class_3222 player = context.player();
                     class_3218 world = player.method_51469();
                     if (world != null) {
                        // A malformed UUID string makes fromString throw IllegalArgumentException.
                        UUID uuid = UUID.fromString(payload.entityUuid());
                        // The choice is dropped silently when no entity has that UUID or it is not
                        // a housewright.
                        if (world.method_66347(uuid) instanceof EnderHousewrightEntity housewright) {
                           class_2248 block = class_7923.field_41175.method_63535(class_2960.method_12829(payload.blockId()));
                           housewright.applyPlayerChoice(player, block, payload.type());
                        }
                     }
                  }
               )
      );
   }

   public static void openBuilderUi(class_3222 player, EnderHousewrightEntity entity) {
      ServerPlayNetworking.send(player, new OpenBuilderUiS2CPayload(entity.method_5845()));
   }
}

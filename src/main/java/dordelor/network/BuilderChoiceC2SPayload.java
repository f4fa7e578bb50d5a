/*
 * Client-to-server message carrying a player's builder choice as three strings (entity UUID, block
 * id and choice type), encoded by its codec and dispatched by its ID.
 */
package dordelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BuilderChoiceC2SPayload(String entityUuid, String blockId, String type) implements class_8710 {
   public static final class_2960 ID_RAW = class_2960.method_60655("ender-housewright-sv5lgl7p", "builder_choice");
   public static final class_8710.class_9154<BuilderChoiceC2SPayload> ID = new class_8710.class_9154<>(ID_RAW);
   /**
    * Fields are written and read in exactly this order, so reordering them breaks decoding between
    * mismatched client and server builds.
    */
   public static final class_9139<class_9129, BuilderChoiceC2SPayload> CODEC = class_9139.method_56436(
         class_9135.field_48554,
         BuilderChoiceC2SPayload::entityUuid,
         class_9135.field_48554,
         BuilderChoiceC2SPayload::blockId,
         class_9135.field_48554,
         BuilderChoiceC2SPayload::type,
         BuilderChoiceC2SPayload::new
      );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}

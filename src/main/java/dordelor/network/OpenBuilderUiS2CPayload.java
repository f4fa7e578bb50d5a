/*
 * Server-to-client message holding only an entity UUID string, sent to name the housewright whose
 * builder UI should open.
 */
package dordelor.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenBuilderUiS2CPayload(String entityUuid) implements class_8710 {
   public static final class_2960 ID_RAW = class_2960.method_60655("ender-housewright-sv5lgl7p", "open_builder_ui");
   public static final class_8710.class_9154<OpenBuilderUiS2CPayload> ID = new class_8710.class_9154<>(ID_RAW);
   /**
    * Encodes the single string field; both sides use this codec through its registration in
    * NetworkServer.
    */
   public static final class_9139<class_9129, OpenBuilderUiS2CPayload> CODEC = class_9139.method_56434(
         class_9135.field_48554, OpenBuilderUiS2CPayload::entityUuid, OpenBuilderUiS2CPayload::new
      );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}

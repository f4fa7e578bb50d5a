// Stand-in for Minecraft's PacketCodecs: STRING, a length-prefixed UTF-8 string.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_9135 {
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
        @Override
        public String decode(class_9129 buf) {
            return new String(buf.readBytes(ByteBuffer.wrap(buf.readBytes(4)).getInt()), StandardCharsets.UTF_8);
        }

        @Override
        public void encode(class_9129 buf, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            // A four-byte length here; Minecraft's STRING writes a VarInt length.
            buf.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
            buf.writeBytes(bytes);
        }
    };
}

// Stand-in for Minecraft's RegistryByteBuf: bytes written, then read back in order.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    public void writeBytes(byte[] bytes) {
        written.writeBytes(bytes);
    }

    /**
     * Returns an array here; Netty's readBytes(int) returns a new ByteBuf.
     */
    public byte[] readBytes(int length) {
        byte[] all = written.toByteArray();
        if (readerIndex + length > all.length) {
            throw new IndexOutOfBoundsException("Only " + (all.length - readerIndex) + " bytes left, " + length + " asked");
        }
        readerIndex += length;
        return Arrays.copyOfRange(all, readerIndex - length, readerIndex);
    }
}

// Stand-in for Minecraft's ServerPlayerEntity: a player in a server world, who keeps the messages sent to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    /** host: the messages, in order. */
    public final List<String> messages = new ArrayList<>();

    public class_3222(class_3218 world) {
        super(world);
    }

    public void method_64398(class_2561 message) {
        messages.add(message.getString());
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }
}

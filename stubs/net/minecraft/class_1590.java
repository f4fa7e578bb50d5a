// Stand-in for Minecraft's ZombifiedPiglinEntity: a mob with nothing of its own here.
package net.minecraft;

public class class_1590 extends class_1308 {
    public class_1590(class_1299<? extends class_1590> type, class_1937 world) {
        super(type, world);
    }
}

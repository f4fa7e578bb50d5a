// Stand-in for Minecraft's PlayerEntity: a living entity of a player's size.
package net.minecraft;

public class class_1657 extends class_1309 {
    private static final class_1299<class_1657> PLAYER = new class_1299<>(null, null, class_4048.method_18385(0.6f, 1.8f), null);

    public class_1657(class_1937 world) {
        super(PLAYER, world);
    }
}

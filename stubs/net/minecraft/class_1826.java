// Stand-in for Minecraft's SpawnEggItem: an item that spawns its entity type.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<?> type;

    public class_1826(class_1299<?> type, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    /** host: a player uses the egg on a block position. */
    public class_1297 spawn(class_3218 world, class_2338 pos) {
        return type.method_5899(world, null, pos, null, true, false);
    }
}

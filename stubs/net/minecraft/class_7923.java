// Stand-in for Minecraft's Registries: the block, entity type and item registries.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_2960.method_60655("minecraft", "air"));
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(null);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(null);
    // Registers the blocks with the registries, as Minecraft's bootstrap does.
    private static final Object BLOCKS = class_2246.field_10124;
}

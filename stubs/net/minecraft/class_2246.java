// Stand-in for Minecraft's Blocks: the blocks the mod names, each registered as minecraft:<name> with a readable name.
package net.minecraft;

import java.util.Set;

public class class_2246 {
    private static final Set<String> SEE_THROUGH = Set.of("air", "glass", "short_grass", "tall_grass", "nether_portal", "cobblestone_wall");

    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10445 = register("cobblestone");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_10056 = register("stone_bricks");
    public static final class_2248 field_10115 = register("andesite");
    public static final class_2248 field_10093 = register("polished_andesite");
    public static final class_2248 field_10474 = register("granite");
    public static final class_2248 field_10289 = register("polished_granite");
    public static final class_2248 field_10508 = register("diorite");
    public static final class_2248 field_10346 = register("polished_diorite");
    public static final class_2248 field_28888 = register("deepslate");
    public static final class_2248 field_28900 = register("deepslate_bricks");
    public static final class_2248 field_9979 = register("sandstone");
    public static final class_2248 field_10344 = register("red_sandstone");
    public static final class_2248 field_10104 = register("bricks");
    public static final class_2248 field_37557 = register("mud_bricks");
    public static final class_2248 field_10161 = register("oak_planks");
    public static final class_2248 field_9975 = register("spruce_planks");
    public static final class_2248 field_10148 = register("birch_planks");
    public static final class_2248 field_10334 = register("jungle_planks");
    public static final class_2248 field_10218 = register("acacia_planks");
    public static final class_2248 field_10075 = register("dark_oak_planks");
    public static final class_2248 field_37577 = register("mangrove_planks");
    public static final class_2248 field_42751 = register("cherry_planks");
    public static final class_2248 field_40294 = register("bamboo_planks");
    public static final class_2248 field_10415 = register("terracotta");
    public static final class_2248 field_10566 = register("dirt");
    public static final class_2248 field_10033 = register("glass");
    public static final class_2248 field_10540 = register("obsidian");
    public static final class_2248 field_10316 = register("nether_portal");
    public static final class_2248 field_10479 = register("short_grass");
    public static final class_2248 field_10214 = register("tall_grass");
    public static final class_2248 field_10625 = register("cobblestone_wall");

    /** "dark_oak_planks" is named "Dark Oak Planks"; all but the see-through blocks are opaque. */
    private static class_2248 register(String path) {
        StringBuilder name = new StringBuilder();
        for (String word : path.split("_")) {
            // The name is literal text built from the path, whereas Minecraft gives a block a
            // translatable name keyed by its id.
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        // Each block gets one state, and opacity is a fixed flag from the list above, whereas
        // Minecraft derives it for each state from the block's settings.
        class_2248 block = new class_2248(name.toString(), !SEE_THROUGH.contains(path));
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), block);
    }
}

// Stand-in for Minecraft's SoundEvents, and for the sound event each one is.
package net.minecraft;

public record class_3417(String id) {
    public static final class_3417 field_14802 = new class_3417("block.portal.ambient");
    public static final class_3417 field_15081 = new class_3417("block.glass.break");
    public static final class_3417 field_14574 = new class_3417("block.stone.place");
}

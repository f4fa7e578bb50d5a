// Stand-in for Minecraft's BlockState: a block, and whether it is opaque.
package net.minecraft;

public record class_2680(class_2248 block, boolean opaque) {
    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    public boolean method_26225() {
        return opaque;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }
}

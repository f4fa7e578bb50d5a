// Stand-in for Minecraft's Screen: a title, a size, and the widgets it adds, drawn in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected int field_22789;
    protected int field_22790;
    /** Minecraft's TextRenderer: there are no fonts here. */
    protected Object field_22793;
    /** host: the widgets, in the order added. */
    public final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void resize(int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4185 child : children) {
            context.texts.add(child.getMessage().getString() + " at " + child.x + ", " + child.y);
        }
    }

    /** Blurs what lies behind the screen; Minecraft allows one blur a frame. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (context.blurred) {
            throw new IllegalStateException("Can only blur once per frame");
        }
        context.blurred = true;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }
}

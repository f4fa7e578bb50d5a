// Stand-in for Minecraft's EntityRendererFactory: makes a renderer from the renderers' context.
package net.minecraft;

public interface class_5617 {
    class_894 method_32166(class_5618 context);

    class class_5618 {
    }
}

// Stand-in for Minecraft's MinecraftClient: the one client, its screen, and the server player it is connected as.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** host: the screen shown, and the player the host connected this client as. */
    public class_437 screen;
    public class_3222 player;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        task.run();
    }

    /** Shows the screen at 320 x 240 and builds its widgets afresh; null closes it. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.resize(320, 240);
        }
    }
}

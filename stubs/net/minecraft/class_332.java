// Stand-in for Minecraft's DrawContext: keeps each text drawn, with its position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** host: the texts drawn, in order. */
    public final List<String> texts = new ArrayList<>();
    /** host: whether this frame's background is blurred yet. */
    public boolean blurred;

    public void method_27534(Object textRenderer, class_2561 text, int centerX, int y, int color) {
        texts.add(text.getString() + " centred at " + centerX + ", " + y);
    }
}

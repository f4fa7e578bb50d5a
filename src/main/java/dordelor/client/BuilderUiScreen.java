/*
 * Lets the player choose a building material and a house type for one entity, named by a UUID
 * string, and sends the choice to the server. Two cycling buttons write their current value into
 * selectedBlock and selectedType; OK passes those fields and the UUID to
 * NetworkClient.sendBuilderChoice and closes, while Cancel closes without sending. All widgets are
 * placed relative to the screen center.
 */
package dordelor.client;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public class BuilderUiScreen extends class_437 {

    /**
     * Kept as the string the server sent and returned unchanged with the choice; the screen never
     * parses it.
     */
    private final String entityUuid;

    /**
     * Each entry is labelled with its block's name; the first matches the default selection below.
     */
    private static final List<class_2248> MATERIAL_OPTIONS = Arrays.asList(
            class_2246.field_10445, class_2246.field_10340, class_2246.field_10056, class_2246.field_10115,
            class_2246.field_10093, class_2246.field_10474, class_2246.field_10289, class_2246.field_10508,
            class_2246.field_10346, class_2246.field_28888, class_2246.field_28900, class_2246.field_9979,
            class_2246.field_10344, class_2246.field_10104, class_2246.field_37557, class_2246.field_10161,
            class_2246.field_9975, class_2246.field_10148, class_2246.field_10334, class_2246.field_10218,
            class_2246.field_10075, class_2246.field_37577, class_2246.field_42751, class_2246.field_40294,
            class_2246.field_10415, class_2246.field_10566
    );
    /**
     * Sent to the server as written and shown as raw text, without translation keys.
     */
    private static final List<String> HOUSE_TYPES = Arrays.asList("hut", "cabin", "tower", "villa");

    private class_2248 selectedBlock = class_2246.field_10445;
    private String selectedType = "hut";

    public BuilderUiScreen(String entityUuid) {
        super(class_2561.method_43471("screen.ender-housewright-sv5lgl7p.builder_ui"));
        this.entityUuid = entityUuid;
    }

    @Override
    protected void method_25426() {
        // Rows are 200 wide from centerX - 100 and 20 high at centerY - 40, - 10 and + 20, leaving
        // 10 px between them; on a 400 by 300 screen they start at y 110, 140 and 170. The two
        // bottom buttons are 95 wide with a 10 px gap, spanning the same 200 px.
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        // Each button starts from the current field value, so rebuilding the widgets keeps the
        // player's picks.
        this.method_37063(class_5676.<class_2248>method_32606(b -> class_2561.method_43470(b.method_9518().getString()))
                .method_32620(MATERIAL_OPTIONS)
                .method_32619(selectedBlock)
                .method_32617(centerX - 100, centerY - 40, 200, 20,
                        class_2561.method_43471("screen.ender-housewright-sv5lgl7p.material"),
                        (button, value) -> selectedBlock = value));

        // Cycling button for building types
        this.method_37063(class_5676.<String>method_32606(s -> class_2561.method_43470(s))
                .method_32620(HOUSE_TYPES)
                .method_32619(selectedType)
                .method_32617(centerX - 100, centerY - 10, 200, 20,
                        class_2561.method_43471("screen.ender-housewright-sv5lgl7p.house_type"),
                        (button, value) -> selectedType = value));

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.ok"), btn -> {
            NetworkClient.sendBuilderChoice(entityUuid, selectedBlock, selectedType);
            this.method_25419();
        }).method_46434(centerX - 100, centerY + 20, 95, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), btn -> this.method_25419())
                .method_46434(centerX + 5, centerY + 20, 95, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The parent draws the background, then the widgets; the title goes last, 70 px above
        // center, so it sits over everything.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 70, 0xFFFFFF);
    }
}

/*
 * Client-only renderer that gives the housewright a fixed texture and shrinks it to 0.9 after the
 * parent's scaling; the untyped hooks cast their state and forward to typed helpers.
 */
package dordelor.entity.renderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10016;
import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_894;

@Environment(EnvType.CLIENT)
public class EnderHousewrightEntityRenderer extends class_894 {
      private static final class_2960 TEXTURE = class_2960.method_60655("ender-housewright-sv5lgl7p", "textures/entity/dordelor.png");

      public EnderHousewrightEntityRenderer(class_5617.class_5618 context) {
         super(context);
         // Raises the inherited value by ten percent, so a parent value v becomes 1.1v.
         this.field_4673*=1.1f;
      }


    protected void scale(class_10016 state, class_4587 matrixStack) {
        // Calls the parent directly, because calling this class's override would loop back here
        // forever.
        super.method_4042(state, matrixStack);
        matrixStack.method_22905(0.9F, 0.9F, 0.9F);
    }

    public class_2960 method_3912(class_10016 state) {
         return TEXTURE;
      }

    @Override
    protected void method_4042(class_10042 state, class_4587 matrices) {
        // Throws ClassCastException when the state is not a class_10016.
        scale((class_10016) state, matrices);
    }

    public class_2960 method_3885(class_10042 state) {
        return method_3912((class_10016) state);
    }

    public class_10017 method_55269() {
        return super.method_62421();
    }

    protected float method_55831(class_10017 state) {
        return super.method_55832((class_10042) state);
    }
}

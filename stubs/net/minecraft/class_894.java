// Stand-in for Minecraft's EndermanEntityRenderer: the enderman's shadow, scale, texture and render state; nothing is drawn here.
package net.minecraft;

public class class_894 {
    protected float field_4673 = 0.5f;

    public class_894(class_5617.class_5618 context) {
    }

    protected void method_4042(class_10042 state, class_4587 matrices) {
    }

    public class_2960 method_3885(class_10042 state) {
        return class_2960.method_60655("minecraft", "textures/entity/enderman/enderman.png");
    }

    public class_10016 method_62421() {
        return new class_10016();
    }

    protected float method_55832(class_10042 state) {
        return field_4673;
    }
}

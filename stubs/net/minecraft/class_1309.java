// Stand-in for Minecraft's LivingEntity: takes its type's default attributes when built.
package net.minecraft;

import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_5134, Double> attributes;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.attributes = class_5132.DEFAULTS.getOrDefault(type, Map.of());
    }

    /** host: an attribute's value, 0 where the type has none. */
    public double getAttributeValue(class_5134 attribute) {
        return attributes.getOrDefault(attribute, 0.0);
    }

    public void method_6007() {
    }
}

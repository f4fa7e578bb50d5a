// Stand-in for Minecraft's DefaultAttributeContainer, with the default attributes of each entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    /** Minecraft's DefaultAttributeRegistry, folded in here. */
    public static final Map<class_1299<?>, Map<class_5134, Double>> DEFAULTS = new HashMap<>();

    public static class class_5133 {
        public final Map<class_5134, Double> values = new HashMap<>();

        public class_5133 method_26868(class_5134 attribute, double value) {
            values.put(attribute, value);
            return this;
        }
    }
}

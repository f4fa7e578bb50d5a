// Stand-in for Minecraft's ActiveTargetGoal: keeps its condition, which the host can ask.
package net.minecraft;

import java.util.function.BiPredicate;

public class class_1400<T extends class_1309> {
    public final BiPredicate<class_1309, class_3218> condition;

    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate,
            BiPredicate<class_1309, class_3218> condition) {
        this.condition = condition;
    }
}

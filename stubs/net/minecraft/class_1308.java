// Stand-in for Minecraft's MobEntity: goals, a target, right-click handling, and a navigation that each tick steps along.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1308 extends class_1309 {
    public final GoalSelector field_6201 = new GoalSelector();
    public final GoalSelector field_6185 = new GoalSelector();
    protected int field_6194;
    private final Navigation navigation = new Navigation();
    private class_1309 target;

    protected class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() {
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133();
    }

    /** Moves a step toward the navigation's target: the speed it was given times the movement speed. */
    @Override
    public void method_6007() {
        class_243 to = navigation.target;
        if (to == null) {
            return;
        }
        class_243 pos = method_19538();
        double distance = Math.sqrt(pos.method_1028(to.field_1352, to.field_1351, to.field_1350));
        double step = navigation.speed * getAttributeValue(class_5134.field_23719);
        if (distance <= step) {
            method_5859(to.field_1352, to.field_1351, to.field_1350);
            navigation.target = null;
        } else {
            class_243 next = pos.method_1031((to.field_1352 - pos.field_1352) * step / distance,
                    (to.field_1351 - pos.field_1351) * step / distance, (to.field_1350 - pos.field_1350) * step / distance);
            method_5859(next.field_1352, next.field_1351, next.field_1350);
        }
    }

    public Navigation method_5942() {
        return navigation;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    /** host */
    public class_1309 getTarget() {
        return target;
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** host: a player right-clicks the mob. */
    public class_1269 interact(class_1657 player, class_1268 hand) {
        return method_5992(player, hand);
    }

    /** Minecraft's GoalSelector, folded in here; the host reads its goals. */
    public static class GoalSelector {
        public final List<Object> goals = new ArrayList<>();

        public void method_6277(int priority, Object goal) {
            goals.add(goal);
        }

        public void method_35113(Predicate<Object> predicate) {
            goals.removeIf(predicate);
        }
    }

    /** Minecraft's EntityNavigation, folded in here. */
    public static class Navigation {
        private class_243 target;
        private double speed;

        public boolean method_6337(double x, double y, double z, double speed) {
            this.target = new class_243(x, y, z);
            this.speed = speed;
            return true;
        }
    }
}

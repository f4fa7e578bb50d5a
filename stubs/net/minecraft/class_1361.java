// Stand-in for Minecraft's LookAtEntityGoal: the mob's goal, with no behaviour here.
package net.minecraft;

public class class_1361 {
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
    }
}

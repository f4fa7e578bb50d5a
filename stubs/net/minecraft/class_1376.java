// Stand-in for Minecraft's LookAroundGoal: the mob's goal, with no behaviour here.
package net.minecraft;

public class class_1376 {
    public class_1376(class_1308 mob) {
    }
}

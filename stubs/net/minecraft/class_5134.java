// Stand-in for Minecraft's EntityAttributes, and for the attribute each one is.
package net.minecraft;

/**
 * Here an attribute is just an id, without range.
 */
public record class_5134(String id) {
    public static final class_5134 field_23716 = new class_5134("max_health");
    public static final class_5134 field_23719 = new class_5134("movement_speed");
    public static final class_5134 field_23721 = new class_5134("attack_damage");
    public static final class_5134 field_23717 = new class_5134("follow_range");
    public static final class_5134 field_23720 = new class_5134("flying_speed");
    public static final class_5134 field_52450 = new class_5134("attribute_52450");
}

// Stand-in for Minecraft's Entity: type, world, position, angles, id and a random source; discard takes it out of its world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    protected final Random field_5974 = new Random();
    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2338 method_24515() {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_238 method_5829() {
        double half = type.dimensions().width() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.dimensions().height(), z + half);
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public double method_5649(double x, double y, double z) {
        return method_19538().method_1028(x, y, z);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5859(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5859(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Nothing moves by velocity here. */
    public void method_18799(class_243 velocity) {
    }

    /**
     * The entity leaves the world's list at once, whereas Minecraft only marks it removed and the
     * world drops it later.
     */
    public void method_31472() {
        world.entities.remove(this);
    }

    public UUID method_5667() {
        return uuid;
    }

    public String method_5845() {
        return uuid.toString();
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /**
     * The same string is returned for every entity, whereas in Minecraft hostile mobs report the
     * hostile sound category, not neutral.
     */
    public String method_5634() {
        return "neutral";
    }

    /** Minecraft's Random, folded in here. */
    public static class Random extends java.util.Random {
        public int method_43048(int bound) {
            return nextInt(bound);
        }
    }
}

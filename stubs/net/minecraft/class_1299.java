// Stand-in for Minecraft's EntityType: how to make the entity, its spawn group, size and key.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Consumer;

public record class_1299<T extends class_1297>(BiFunction<class_1299<T>, class_1937, T> factory, class_1311 spawnGroup,
        class_4048 dimensions, class_5321<class_1299<?>> key) {
    public static final class_1299<class_1590> field_6050 = new class_1299<>(class_1590::new, null, class_4048.method_18385(0.6f, 1.95f),
            new class_5321<>(class_2960.method_60655("minecraft", "entity_type"), class_2960.method_60655("minecraft", "zombified_piglin")));

    /** Makes the entity at the block position and adds it to the world. */
    public T method_5899(class_3218 world, Consumer<T> afterCreate, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
        T entity = factory.apply(this, world);
        if (afterCreate != null) {
            afterCreate.accept(entity);
        }
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0f, 0.0f);
        world.method_8649(entity);
        return entity;
    }
}

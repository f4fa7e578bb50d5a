// Stand-in for Minecraft's ServerWorld: the server's world, where entities are added, found and ticked.
package net.minecraft;

import java.util.ArrayList;
import java.util.UUID;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false);
    }

    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) {
            return false;
        }
        return entities.add(entity);
    }

    public class_1297 method_66347(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity.method_5667().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    /** host: one tick, every living entity's tickMovement, on a copy of the list. */
    public void tick() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (entity instanceof class_1309 living) {
                living.method_6007();
            }
        }
    }
}

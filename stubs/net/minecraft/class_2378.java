// Stand-in for Minecraft's Registry: ids mapped to values both ways, each id taken once.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> values = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final class_2960 defaultId;

    public class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.values.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration for " + id);
        }
        registry.ids.put(value, id);
        return value;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.value(), value);
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /** The entry of the id; for an unknown or null id, the default entry, where the registry has one. */
    public T method_63535(class_2960 id) {
        T value = id == null ? null : values.get(id);
        return value != null || defaultId == null ? value : values.get(defaultId);
    }
}

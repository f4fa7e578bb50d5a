// Stand-in for Minecraft's Item and its Settings: an item has its registry key and a stack size.
package net.minecraft;

import java.util.Objects;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        Objects.requireNonNull(settings.key, "Item id not set");
        this.maxCount = settings.maxCount;
    }

    /** host */
    public int getMaxCount() {
        return maxCount;
    }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}

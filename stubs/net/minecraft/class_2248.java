// Stand-in for Minecraft's Block: a name and one state.
package net.minecraft;

public class class_2248 {
    private final class_2561 name;
    private final class_2680 defaultState;

    public class_2248(String name, boolean opaque) {
        this.name = class_2561.method_43470(name);
        this.defaultState = new class_2680(this, opaque);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_2561 method_9518() {
        return name;
    }
}

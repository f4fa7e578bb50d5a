// Stand-in for Minecraft's CyclingButtonWidget: a press moves to the next value, wrapping, shows it and calls back.
package net.minecraft;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class class_5676<T> extends class_4185 {
    private final Builder<T> builder;
    private final class_2561 optionText;
    private final BiConsumer<class_5676<T>, T> callback;
    private T value;

    private class_5676(Builder<T> builder, int x, int y, class_2561 optionText, BiConsumer<class_5676<T>, T> callback) {
        super(null, null, x, y);
        this.builder = builder;
        this.optionText = optionText;
        this.callback = callback;
        show(builder.initial);
    }

    public static <T> Builder<T> method_32606(Function<T, class_2561> valueToText) {
        return new Builder<>(valueToText);
    }

    /**
     * This stub always steps forward; Minecraft's steps back when Shift is held.
     */
    @Override
    public void press() {
        show(builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size()));
        callback.accept(this, value);
    }

    private void show(T value) {
        this.value = value;
        this.message = class_2561.method_43470(optionText.getString() + ": " + builder.valueToText.apply(value).getString());
    }

    public static class Builder<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values;
        private T initial;

        private Builder(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        public Builder<T> method_32620(List<T> values) {
            this.values = values;
            return this;
        }

        public Builder<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        /**
         * Width and height are dropped in this stub, unlike Minecraft's builder, which sizes the
         * button by them.
         */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, BiConsumer<class_5676<T>, T> callback) {
            return new class_5676<>(this, x, y, optionText, callback);
        }
    }
}

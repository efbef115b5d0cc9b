// Stand-in for NeoForge's ModConfigSpec: values read from a TOML file with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    public void load(Path file) {
        // A missing file just leaves the defaults; NeoForge's also writes the file with defaults
        // and comments.
        Config config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (ConfigValue<?> value : values) value.load(config.get(value.path));
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        /**
         * Ignored here; NeoForge writes it above the value in the file.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, defaultValue)); }
        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Supplier<T> newElement, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultValue, raw -> raw instanceof List<?> list ? (List<? extends T>) list.stream().filter(elementValidator).toList() : null));
        }
        private <V extends ConfigValue<?>> V add(V value) { spec.values.add(value); return value; }
        public ModConfigSpec build() { return spec; }
    }
    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Function<Object, T> converter;
        private T value;
        ConfigValue(String path, T defaultValue, Function<Object, T> converter) {
            this.path = path;
            this.value = this.defaultValue = defaultValue;
            this.converter = converter;
        }
        void load(Object raw) { value = Objects.requireNonNullElse(converter.apply(raw), defaultValue); }
        public T get() { return value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue, raw -> raw instanceof Boolean b ? b : null); }
    }
}

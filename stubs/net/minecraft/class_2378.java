// Stand-in for Minecraft's Registry: values kept under identifiers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    /**
     * A second value under an id already present replaces the first here, whereas Minecraft's
     * registry refuses a duplicate key.
     */
    public <V extends T> V register(class_2960 id, V value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) { return ids.get(value); }

    public T method_63535(class_2960 id) { return byId.get(id); }

    public class_6880.class_6883<T> method_46747(class_5321<T> key) {
        T value = byId.get(key.value());
        if (value == null) throw new IllegalStateException("Missing key in registry: " + key.value());
        return new class_6880.class_6883<>(value);
    }
}

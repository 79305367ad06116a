// Stand-in for Minecraft's DynamicRegistryManager: serves the configured-feature registry with the oak and birch trees.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 implements class_7225.class_7874 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public class_5455() {
        class_2378<class_2975<?, ?>> features = new class_2378<>();
        features.register(class_6808.field_35905.value(), new class_2975<>(4));
        features.register(class_6808.field_35907.value(), new class_2975<>(5));
        registries.put(class_7924.field_41239, features);
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        // An unknown key gives null in this stub, unlike Minecraft, which throws.
        return (class_2378<E>) registries.get(key);
    }
}

// Stand-in for Minecraft's RegistryKeys: the key of the configured-feature registry.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 =
        new class_5321<>(class_2960.method_60654("root"), class_2960.method_60654("worldgen/configured_feature"));
}

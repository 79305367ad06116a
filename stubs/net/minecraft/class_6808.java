// Stand-in for Minecraft's TreeConfiguredFeatures: the keys of the oak and birch trees.
package net.minecraft;

public class class_6808 {
    public static final class_5321<class_2975<?, ?>> field_35905 = key("oak");
    public static final class_5321<class_2975<?, ?>> field_35907 = key("birch");

    private static class_5321<class_2975<?, ?>> key(String path) {
        return new class_5321<>(class_7924.field_41239.value(), class_2960.method_60654(path));
    }
}

// Stand-in for Minecraft's Registries: the static block registry, air as its default.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_2960.method_60655("minecraft", "air"));

    static {
        // Bootstraps the blocks, so the registry is full before its first use.
        Object air = class_2246.field_10124;
    }
}

// Stand-in for Minecraft's NbtElement: a value of saved data.
package net.minecraft;

public interface class_2520 {
    /** The element as text. */
    String method_10714();
}

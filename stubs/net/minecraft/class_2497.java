// Stand-in for Minecraft's NbtInt.
package net.minecraft;

public class class_2497 implements class_2520 {
    final int value;

    private class_2497(int value) { this.value = value; }

    /**
     * Always a new object in this stub, whereas the game's NbtInt reuses cached instances for
     * small values.
     */
    public static class_2497 method_23247(int value) { return new class_2497(value); }

    @Override
    public String method_10714() { return Integer.toString(value); }
}

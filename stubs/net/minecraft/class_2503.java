// Stand-in for Minecraft's NbtLong.
package net.minecraft;

public class class_2503 implements class_2520 {
    final long value;

    private class_2503(long value) { this.value = value; }

    /**
     * Always a new object in this stub, whereas the game's NbtLong reuses cached instances for
     * small values.
     */
    public static class_2503 method_23251(long value) { return new class_2503(value); }

    @Override
    public String method_10714() { return value + "L"; }
}

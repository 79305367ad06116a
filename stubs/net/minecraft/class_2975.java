// Stand-in for Minecraft's ConfiguredFeature, here a tree: a trunk of oak logs with leaves on top.
package net.minecraft;

public class class_2975<FC, F> {
    private final int trunkHeight;

    public class_2975(int trunkHeight) { this.trunkHeight = trunkHeight; }

    /** Grows the tree when the spot is air over grass or dirt; returns whether it did. */
    public boolean method_12862(class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {
        class_2680 below = world.method_8320(pos.method_10074());
        if (!world.method_8320(pos).method_26215()) return false;
        if (!below.method_27852(class_2246.field_10219) && !below.method_27852(class_2246.field_10566)) return false;
        for (int y = 0; y < trunkHeight; y++) world.method_8501(pos.method_10069(0, y, 0), class_2246.field_10431.method_9564());
        class_2338 top = pos.method_10069(0, trunkHeight, 0);
        for (class_2338 p : new class_2338[] {top, top.method_10069(1, -1, 0), top.method_10069(-1, -1, 0), top.method_10069(0, -1, 1), top.method_10069(0, -1, -1)}) {
            if (world.method_8320(p).method_26215()) world.method_8501(p, class_2246.field_10503.method_9564());
        }
        return true;
    }
}

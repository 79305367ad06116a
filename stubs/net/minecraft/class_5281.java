// Stand-in for Minecraft's StructureWorldAccess: the world as a feature reads and writes it.
package net.minecraft;

public interface class_5281 {
    class_2680 method_8320(class_2338 pos);

    boolean method_8501(class_2338 pos, class_2680 state);
}

// Stand-in for Minecraft's DrawContext; the renderer is not rebuilt, so drawing does nothing.
package net.minecraft;

public class class_332 {
    public void method_25296(int startX, int startY, int endX, int endY, int colorStart, int colorEnd) {
    }
}

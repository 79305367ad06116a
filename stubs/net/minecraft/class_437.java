// Stand-in for Minecraft's Screen.
package net.minecraft;

public class class_437 {
    protected final class_2561 title;
    public class_310 field_22787;
    public int field_22789, field_22790;

    protected class_437(class_2561 title) { this.title = title; }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
    }

    public void method_25419() { field_22787.method_1507(null); }

    public boolean method_25421() { return true; }

    /**
     * Always false here, whereas Minecraft's screen closes itself on Escape when method_25421
     * allows it.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}

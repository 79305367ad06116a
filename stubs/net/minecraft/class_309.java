// Stand-in for Minecraft's Keyboard: a press goes to the open screen, else to the key bindings of its code.
package net.minecraft;

public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) { this.client = client; }

    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (action != 1) return;
        if (client.field_1755 != null) client.field_1755.method_25404(key, scancode, modifiers);
        else class_304.press(key);
    }
}

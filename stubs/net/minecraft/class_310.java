// Stand-in for Minecraft's MinecraftClient: one instance, with its integrated server, screen and keyboard.
package net.minecraft;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final class_309 field_1774 = new class_309(this);
    public class_437 field_1755;
    private class_1132 server;
    private class_1132 lastStopped;

    public static class_310 method_1551() { return INSTANCE; }

    public class_1132 method_1576() { return server; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 320, 240);
    }

    /** Starts an integrated server on the world folder; its save is the one that the last server on it left. */
    public void openWorld(Path folder) {
        server = new class_1132(folder, lastStopped != null && lastStopped.folder().equals(folder) ? lastStopped : null);
        server.start();
    }

    public void closeWorld() {
        if (server == null) return;
        server.stop();
        lastStopped = server;
        server = null;
    }

    /** One game tick: the world's time, then the end-of-tick event, then the screen is rendered. */
    public void method_1574() {
        if (server != null) {
            class_3218 world = server.method_30002();
            world.method_29199(world.method_8532() + 1);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        if (field_1755 != null) field_1755.method_25394(new class_332(), 0, 0, 0);
    }
}

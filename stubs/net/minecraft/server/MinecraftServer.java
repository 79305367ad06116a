// Stand-in for Minecraft's MinecraftServer: runs the overworld of a save and fires Fabric API's lifecycle events.
package net.minecraft.server;

import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final Path folder;
    private final class_3218 overworld;

    /** A server on the save in folder; previous is the last server stopped on that save, or null. */
    public MinecraftServer(Path folder, MinecraftServer previous) {
        this.folder = folder;
        overworld = new class_3218(this, folder, previous == null ? null : previous.overworld);
    }

    public Path folder() { return folder; }

    public class_3218 method_30002() { return overworld; }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        overworld.method_17983().method_125();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}

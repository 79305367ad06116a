// Stand-in for Minecraft's IntegratedServer: the singleplayer server that the client runs.
package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(Path folder, class_1132 previous) { super(folder, previous); }
}

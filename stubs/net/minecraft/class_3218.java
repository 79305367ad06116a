// Stand-in for Minecraft's ServerWorld: the overworld of the integrated server, with its saved data and structures.
package net.minecraft;

import java.nio.file.Path;
import java.util.HashMap;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_5455 registryManager = new class_5455();
    private final class_3215 chunkManager = new class_3215();
    private final class_26 persistentStateManager;
    private final class_3485 structureTemplateManager;

    /** A world on the save in folder; saved is the world that the save's last server left, or null. */
    public class_3218(MinecraftServer server, Path folder, class_3218 saved) {
        super(saved);
        this.server = server;
        persistentStateManager = new class_26(folder, saved == null ? new HashMap<>() : saved.persistentStateManager.saved(), registryManager);
        structureTemplateManager = saved == null ? new class_3485() : saved.structureTemplateManager;
    }

    @Override
    public MinecraftServer method_8503() { return server; }

    public class_26 method_17983() { return persistentStateManager; }

    public class_3485 method_14183() { return structureTemplateManager; }

    public class_5455 method_30349() { return registryManager; }

    public class_3215 method_14178() { return chunkManager; }
}

/*
 * Base class for tests that drive the real client. The first test runs the mod's main and client
 * entrypoints once. Before each test, both registries are emptied, game speed is set to 1, any
 * screen is closed and the camera reattached, and then a new world opens in a temporary folder;
 * the world closes after the test. The helpers zone tiles, queue residents, advance the client one
 * tick at a time and capture block states, so tests can compare the world before and after.
 */
package elc.florian.mcity;

import elc.florian.mcity.building.HouseManager;
import elc.florian.mcity.state.CameraState;
import elc.florian.mcity.state.Simulation;
import elc.florian.mcity.state.Tools;
import elc.florian.mcity.structure.StructureRegistry;
import elc.florian.mcity.structure.ZoneRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Runs the mod as the game does: its entrypoints once, then a client with a fresh world per test. */
public abstract class GameTest {
    protected static final class_310 client = class_310.method_1551();
    private static boolean started;
    protected Path folder;

    @BeforeEach
    void openFreshWorld() throws Exception {
        // Running the entrypoints again would register the lifecycle and tick handlers a second
        // time.
        if (!started) {
            Main.runEntrypoints("main");
            Main.runEntrypoints("client");
            started = true;
        }
        // readNbt clears before it reads, so an empty compound empties each registry.
        StructureRegistry.readNbt(new class_2487());
        ZoneRegistry.readNbt(new class_2487());
        Simulation.gameSpeed = 1;
        client.method_1507(null);
        CameraState.detached = false;
        // The folder is kept so that a test can close the world and reopen the same save.
        folder = Files.createTempDirectory("world");
        client.openWorld(folder);
    }

    @AfterEach
    void closeWorld() { client.closeWorld(); }

    protected static class_3218 world() { return client.method_1576().method_30002(); }

    protected static void habitation(int tx, int tz) { ZoneRegistry.allZones().put(ZoneRegistry.tileKey(tx, tz), Tools.AreaType.HABITATION); }

    protected static void road(int tx, int tz) { ZoneRegistry.getRoadTiles().add(ZoneRegistry.tileKey(tx, tz)); }

    /** Residents waiting, and the game fast enough that a 1x1 house takes about 30 ticks. */
    protected static void residentsArrive() {
        HouseManager.onDayPassed();
        Simulation.gameSpeed = 100;
    }

    protected static void tick() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        client.method_1574();
    }

    protected static boolean tickUntil(BooleanSupplier done) {
        // Gives up after 400 ticks and returns the condition's final value, so a test fails on its
        // assertion instead of hanging.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) tick();
        return done.getAsBoolean();
    }

    /** The states of a box of the world, from the dirt up to 20 blocks above the grass. */
    protected static Map<class_2338, class_2680> snapshot(int x1, int z1, int x2, int z2) {
        Map<class_2338, class_2680> states = new HashMap<>();
        for (int x = x1; x <= x2; x++)
            for (int z = z1; z <= z2; z++)
                for (int y = -63; y <= -41; y++) states.put(new class_2338(x, y, z), world().method_8320(new class_2338(x, y, z)));
        return states;
    }
}

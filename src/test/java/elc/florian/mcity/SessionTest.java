/*
 * End-to-end checks run through the live client: key presses on the editing screen, structures and
 * zones saved with the world and read back, the legacy JSON save, and the residents that arrive
 * when a day passes. Each test starts from the fresh world that GameTest opens.
 */
package elc.florian.mcity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elc.florian.mcity.building.HouseManager;
import elc.florian.mcity.gui.EditingGUI;
import elc.florian.mcity.state.CameraState;
import elc.florian.mcity.state.Simulation;
import elc.florian.mcity.state.Tools;
import elc.florian.mcity.structure.PlacedStructure;
import elc.florian.mcity.structure.StructureKind;
import elc.florian.mcity.structure.StructureRegistry;
import elc.florian.mcity.structure.ZoneRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

/** The editing screen, the saved city and the daily arrivals. */
class SessionTest extends GameTest {

    /**
     * Sends the key as a press event to the client's keyboard handler, so it reaches an open
     * screen at once, with no tick needed.
     */
    private static void press(int key) { client.field_1774.method_1466(0L, key, 0, 1, 0); }

    @Test
    void f6OpensTheEditingScreenAndF6OrEscapeClosesIt() {
        press(295);
        // The tick is needed because the F6 binding is only polled in the end-of-tick handler.
        tick();
        assertInstanceOf(EditingGUI.class, client.field_1755);
        assertTrue(CameraState.detached);
        assertFalse(client.field_1755.method_25421());
        // An unrelated key, 65, leaves the screen open.
        press(65);
        tick();
        assertInstanceOf(EditingGUI.class, client.field_1755);
        // No tick follows, because the open screen handles F6 itself during the press and also
        // reattaches the camera.
        press(295);
        assertNull(client.field_1755);
        assertFalse(CameraState.detached);
        press(295);
        tick();
        // Escape closes the screen in the same way.
        press(256);
        assertNull(client.field_1755);
        assertFalse(CameraState.detached);
    }

    @Test
    void structuresAndZonesSurviveReopeningTheWorld() {
        PlacedStructure house = new PlacedStructure();
        house.kind = StructureKind.HOUSE_2x2;
        house.origin = new class_2338(-16, -61, 8);
        class_2338 floor = new class_2338(-15, -61, 9), wall = new class_2338(-15, -60, 9);
        house.blocks.addAll(List.of(floor, wall));
        house.previousStates.put(floor, class_2246.field_10566.method_9564());
        StructureRegistry.add(house);
        habitation(-2, 1);
        road(-2, 0);
        class_3218 world = world();
        client.closeWorld();
        // Closing the world must have written a compound under "structures" in the mod's saved
        // data.
        assertInstanceOf(class_2487.class, world.method_17983().saved().get("mcity").method_10580("structures"));
        // Emptying the registries ensures the values checked below come back from the save and not
        // from memory.
        StructureRegistry.readNbt(new class_2487());
        ZoneRegistry.readNbt(new class_2487());

        client.openWorld(folder);
        PlacedStructure read = StructureRegistry.all().get(0);
        assertEquals(StructureKind.HOUSE_2x2, read.kind);
        assertEquals(house.origin, read.origin);
        assertEquals(List.copyOf(house.blocks), List.copyOf(read.blocks));
        assertEquals(class_2246.field_10566.method_9564(), read.previousStates.get(floor));
        // wall had no previous state, so writeNbt saved air's id for it and it reads back as air.
        assertEquals(class_2246.field_10124.method_9564(), read.previousStates.get(wall));
        assertEquals(Map.of(ZoneRegistry.tileKey(-2, 1), Tools.AreaType.HABITATION), ZoneRegistry.allZones());
        assertEquals(Set.of(ZoneRegistry.tileKey(-2, 0)), ZoneRegistry.getRoadTiles());
        // The loaded 2x2 house counts as 8 residents, and none are left pending.
        assertEquals(8, Simulation.population);
        assertEquals(0, HouseManager.pendingResidents());
    }

    @Test
    void legacyTextIsReadAndAMissingKeyLeavesItsRegistry() throws Exception {
        habitation(5, 5);
        Path legacy = Files.createTempDirectory("legacy");
        Files.createDirectories(legacy.resolve("data"));
        // Positions are written in packed long form, and toNbt turns the number array into the
        // long array "blocks" and the lone origin number into a long.
        long origin = new class_2338(0, -61, 0).method_10063(), block = new class_2338(1, -61, 2).method_10063();
        Files.writeString(legacy.resolve("data/mcity.json"), "{\"structures\": {\"list\": [{\"kind\": \"HOUSE_1x1\", \"origin\": "
            + origin + ", \"rotation\": 0, \"blocks\": [" + block + "], \"previous\": [\"minecraft:dirt\"]}]}}");
        client.closeWorld();
        client.openWorld(legacy);

        PlacedStructure read = StructureRegistry.all().get(0);
        assertEquals(StructureKind.HOUSE_1x1, read.kind);
        assertEquals(new class_2338(0, -61, 0), read.origin);
        assertEquals(class_2246.field_10566.method_9564(), read.previousStates.get(new class_2338(1, -61, 2)));
        // The JSON has no zones entry, so the zone set before reopening is left as it was.
        assertEquals(Map.of(ZoneRegistry.tileKey(5, 5), Tools.AreaType.HABITATION), ZoneRegistry.allZones());
    }

    @Test
    void aDayPassingBringsTwoOrThreeResidents() {
        // The first tick seeds the client's day counter; without it the jump below would only seed
        // the counter and count no day.
        tick();
        world().method_29199(world().method_8532() + 24000);
        tick();
        int arrived = HouseManager.pendingResidents();
        assertTrue(arrived == 2 || arrived == 3, "arrived " + arrived);
        // A second tick with no time change must add no arrivals.
        tick();
        assertEquals(arrived, HouseManager.pendingResidents());
    }
}

/*
 * Checks what a house is built from. A structure saved in the world under a variant's id is
 * followed block for block, shifted into the plot, and it takes over the log blocks of its yard.
 * Every public design method of HouseDesigns, called with a null template at the origin, must give
 * each position once, in rising height, with a path at y 0 and an air doorway at y 1.
 */
package elc.florian.mcity.building;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elc.florian.mcity.GameTest;
import elc.florian.mcity.structure.PlacedStructure;
import elc.florian.mcity.structure.StructureRegistry;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

/** What a house is built from: a structure saved under a variant's id, else the variant's design. */
class HouseTemplatesTest extends GameTest {
    private static final class_2680 AIR = class_2246.field_10124.method_9564();
    private static final class_2680 PATH = class_2246.field_10194.method_9564();
    private static final class_2680 GLASS = class_2246.field_10033.method_9564();

    @Test
    void aSavedStructureIsBuiltInsteadOfTheDesignAndClaimsTheTreesOfItsYard() {
        // A 3 x 2 x 3 hut elsewhere: a plank floor under a ring of cobblestone around air.
        class_2338 at = new class_2338(100, -61, 100);
        for (int x = 0; x < 3; x++)
            for (int z = 0; z < 3; z++) {
                world().method_8501(at.method_10069(x, 0, z), class_2246.field_10161.method_9564());
                if (x != 1 || z != 1) world().method_8501(at.method_10069(x, 1, z), class_2246.field_10445.method_9564());
            }
        // The hut is saved under both 1x1 ids, so whichever variant is picked builds it.
        for (String variant : List.of("cottage1x1", "shed1x1"))
            world().method_14183().method_15091(class_2960.method_60655("mcity", variant)).method_15174(world(), at, new class_2382(3, 2, 3), false, null);
        habitation(0, 0);
        road(0, -1);
        residentsArrive();
        assertTrue(tickUntil(() -> HouseManager.findSiteAt(new class_2338(0, 0, 0)) != null));

        ConstructionSite site = HouseManager.findSiteAt(new class_2338(0, 0, 0));
        // There are 9 floor blocks plus an 8-block ring; the centre air at y -60 is not a target,
        // or the count would be 18.
        assertEquals(17, site.totalBlocks);
        for (int i = 0; i < site.totalBlocks; i++) {
            class_2338 p = site.targets.get(i).pos;
            // The hut sits at x and z 2 to 4 of the plot rather than 0 to 2.
            assertTrue(p.method_10263() >= 2 && p.method_10263() <= 4 && p.method_10260() >= 2 && p.method_10260() <= 4, p.toString());
            // The first nine targets are the floor at -61 and the rest the ring at -60, so the
            // build goes bottom-up.
            assertEquals(i < 9 ? -61 : -60, p.method_10264());
        }
        assertTrue(tickUntil(() -> !StructureRegistry.all().isEmpty()));
        PlacedStructure house = StructureRegistry.all().get(0);
        // Log blocks that are part of the house are recorded with air as their previous state, so
        // removing the house clears them.
        List<class_2338> logs = house.blocks.stream().filter(p -> world().method_8320(p).method_27852(class_2246.field_10431)).toList();
        assertTrue(!logs.isEmpty());
        for (class_2338 log : logs) assertSame(AIR, house.previousStates.get(log));
    }

    @Test
    void everyDesignPlacesItsPathDoorAndWindowsOncePerPositionBottomUp() throws Exception {
        Map<String, Map<class_2338, class_2680>> designs = new HashMap<>();
        for (Method design : HouseDesigns.class.getDeclaredMethods()) {
            if (!Modifier.isPublic(design.getModifiers())) continue;
            @SuppressWarnings("unchecked")
            List<HouseTemplate.Block> blocks = (List<HouseTemplate.Block>) design.invoke(null, null, new class_2338(0, 0, 0));
            Map<class_2338, class_2680> states = new HashMap<>();
            for (int i = 0; i < blocks.size(); i++) {
                // A non-null return from put would mean a position is placed twice.
                assertEquals(null, states.put(blocks.get(i).pos, blocks.get(i).state), design.getName());
                if (i > 0) assertTrue(blocks.get(i - 1).pos.method_10264() <= blocks.get(i).pos.method_10264(), design.getName());
            }
            assertTrue(states.entrySet().stream().anyMatch(e -> e.getValue() == PATH && e.getKey().method_10264() == 0), design.getName());
            assertTrue(states.entrySet().stream().anyMatch(e -> e.getValue() == AIR && e.getKey().method_10264() == 1), design.getName());
            designs.put(design.getName(), states);
        }
        // There are eleven public design methods, one for each variant registered in
        // HouseTemplates.
        assertEquals(11, designs.size());
        // Every design but the courtyard has windows.
        assertEquals(10, designs.values().stream().filter(states -> states.containsValue(GLASS)).count());
        Map<class_2338, class_2680> cottage = designs.get("cottage1x1");
        // The cottage path takes x 3 and 4 on its z 0 edge, with the doorway air above at 3,1,1
        // and 3,2,1.
        assertSame(PATH, cottage.get(new class_2338(3, 0, 0)));
        assertSame(PATH, cottage.get(new class_2338(4, 0, 0)));
        assertSame(AIR, cottage.get(new class_2338(3, 1, 1)));
        assertSame(AIR, cottage.get(new class_2338(3, 2, 1)));
        assertSame(GLASS, cottage.get(new class_2338(1, 2, 3)));
        assertSame(class_2246.field_10431.method_9564(), cottage.get(new class_2338(1, 1, 1)));
        assertSame(class_2246.field_10382.method_9564(), designs.get("poolHouse4x4").get(new class_2338(20, 0, 18)));
    }
}

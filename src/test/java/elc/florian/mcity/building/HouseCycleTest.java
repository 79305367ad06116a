/*
 * Exercises the life of a house on tile 0,0 beside road tile 0,-1. A site starts once residents
 * arrive, places its blocks bottom-up, and becomes a PlacedStructure. It is torn down by unzoning,
 * by deleteSite or by onHouseRemoved, and each time the test checks the land, the reserved
 * capacity and the population. Other tests cover the road requirement, merging four tiles into a
 * 2x2 house, refusal on collision and indexing on world load.
 */
package elc.florian.mcity.building;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elc.florian.mcity.GameTest;
import elc.florian.mcity.state.Simulation;
import elc.florian.mcity.structure.PlacedStructure;
import elc.florian.mcity.structure.StructureKind;
import elc.florian.mcity.structure.StructureRegistry;
import elc.florian.mcity.structure.ZoneRegistry;

import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

/** Sites on zoned land beside a road, their build, and their removal; tile 0,0 beside road tile 0,-1. */
class HouseCycleTest extends GameTest {
    /**
     * These are the positions just outside the tile's corners (blocks 0 to 7 on each axis). A
     * running site puts a marker block there at y -61, and once the house is finished each of
     * these columns must match the land again.
     */
    private static final int[][] CORNERS = {{-1, -1}, {8, -1}, {-1, 8}, {8, 8}};

    /**
     * Looks up a site through block 3,5 inside the tile, so tile 1,0 is queried at 11,-61,5.
     */
    private static ConstructionSite siteAt(int tx, int tz) { return HouseManager.findSiteAt(new class_2338(tx * 8 + 3, -61, tz * 8 + 5)); }

    private static void zoneTileBesideRoad() {
        habitation(0, 0);
        road(0, -1);
    }

    /** Zones the tile and waits until its site has placed a block; returns the land as it was. */
    private static Map<class_2338, class_2680> startBuilding() {
        zoneTileBesideRoad();
        Map<class_2338, class_2680> land = snapshot(-1, -1, 8, 8);
        residentsArrive();
        // Waiting for placedCount above zero guarantees there are blocks to tear down.
        assertTrue(tickUntil(() -> siteAt(0, 0) != null && siteAt(0, 0).placedCount > 0));
        return land;
    }

    @Test
    void aZonedTileBesideARoadIsBuiltBottomUpIntoAHouse() {
        zoneTileBesideRoad();
        Map<class_2338, class_2680> land = snapshot(-1, -1, 8, 8);
        residentsArrive();
        assertTrue(tickUntil(() -> siteAt(0, 0) != null));
        ConstructionSite site = siteAt(0, 0);
        for (int[] c : CORNERS) assertTrue(world().method_8320(new class_2338(c[0], -61, c[1])).method_27852(class_2246.field_16492));
        // A one-tile site reserves 2 residents; the four-tile 2x2 below reserves 8.
        assertEquals(2, HouseManager.reservedCapacity);
        // Targets are ordered by height, so no block goes up before the blocks below it.
        for (int i = 1; i < site.totalBlocks; i++) assertTrue(site.targets.get(i - 1).pos.method_10264() <= site.targets.get(i).pos.method_10264());
        boolean seenHalfBuilt = false;
        while (siteAt(0, 0) != null) {
            tick();
            // This becomes true once a tick sees a partly built site, which proves that placement
            // is spread over several ticks even at speed 100.
            seenHalfBuilt |= site.placedCount > 0 && site.placedCount < site.totalBlocks;
            // Each placed target must already hold its exact state in the world.
            for (int i = 0; i < site.placedCount; i++) assertSame(site.targets.get(i).state, world().method_8320(site.targets.get(i).pos));
        }
        assertTrue(seenHalfBuilt);

        PlacedStructure house = StructureRegistry.all().get(0);
        for (HouseTemplate.Block b : site.targets) assertTrue(house.blocks.contains(b.pos));
        // The block at 2,-61,2 was grass, and the house keeps that state so it can restore it on
        // removal.
        assertEquals(class_2246.field_10219.method_9564(), house.previousStates.get(new class_2338(2, -61, 2)));
        for (int[] c : CORNERS)
            for (int y = -61; y < -41; y++) assertSame(land.get(new class_2338(c[0], y, c[1])), world().method_8320(new class_2338(c[0], y, c[1])));
        // The finished 1x1 house counts as 2 residents.
        assertEquals(2, Simulation.population);
    }

    @Test
    void withoutARoadNoSiteStarts() {
        habitation(0, 0);
        residentsArrive();
        for (int i = 0; i < 5; i++) tick();
        assertNull(siteAt(0, 0));
        assertEquals(0, HouseManager.reservedCapacity);
    }

    @Test
    void aFree2x2AreaGetsOne2x2House() {
        habitation(0, 0);
        habitation(1, 0);
        habitation(0, 1);
        habitation(1, 1);
        road(0, -1);
        residentsArrive();
        assertTrue(tickUntil(() -> siteAt(0, 0) != null));
        for (int i = 0; i < 3; i++) tick();
        ConstructionSite site = siteAt(0, 0);
        assertEquals(StructureKind.HOUSE_2x2, site.template.kind);
        // One site covers all four tiles, so a lookup from any of them returns the same object.
        assertSame(site, siteAt(1, 0));
        assertSame(site, siteAt(0, 1));
        assertSame(site, siteAt(1, 1));
        assertEquals(8, HouseManager.reservedCapacity);
    }

    @Test
    void unzoningTearsDownASiteAndAHouseAndRestoresTheLand() {
        Map<class_2338, class_2680> land = startBuilding();
        ZoneRegistry.allZones().clear();
        // Clearing the map has no effect until onZonesChanged is called.
        HouseManager.onZonesChanged();
        assertEquals(land, snapshot(-1, -1, 8, 8));
        assertNull(siteAt(0, 0));
        assertEquals(0, HouseManager.reservedCapacity);

        // Rezoning while residents are pending again lets a new site start and finish a house.
        habitation(0, 0);
        assertTrue(tickUntil(() -> !StructureRegistry.all().isEmpty()));
        ZoneRegistry.allZones().clear();
        HouseManager.onZonesChanged();
        assertEquals(land, snapshot(-1, -1, 8, 8));
        assertTrue(StructureRegistry.all().isEmpty());
        assertEquals(0, HouseManager.reservedCapacity);
        assertEquals(0, Simulation.population);
    }

    @Test
    void deleteSiteRestoresTheLandAndOnHouseRemovedOnlyFreesItsTiles() {
        Map<class_2338, class_2680> land = startBuilding();
        // 7,-61,0 is also inside tile 0,0, so any block of the tile finds its site.
        HouseManager.deleteSite(HouseManager.findSiteAt(new class_2338(7, -61, 0)));
        assertEquals(land, snapshot(-1, -1, 8, 8));
        assertNull(siteAt(0, 0));
        assertEquals(0, HouseManager.reservedCapacity);

        assertTrue(tickUntil(() -> !StructureRegistry.all().isEmpty()));
        Map<class_2338, class_2680> built = snapshot(-1, -1, 8, 8);
        PlacedStructure house = StructureRegistry.all().get(0);
        StructureRegistry.remove(house);
        // The caller removes the house from the registry first. onHouseRemoved then frees its
        // tiles, its capacity and its residents but leaves its blocks standing, so the world still
        // equals built and the tile can start a new site.
        HouseManager.onHouseRemoved(house);
        assertEquals(built, snapshot(-1, -1, 8, 8));
        assertEquals(0, HouseManager.reservedCapacity);
        assertEquals(0, Simulation.population);
        assertTrue(tickUntil(() -> siteAt(0, 0) != null));
    }

    @Test
    void aSiteThatWouldMeetAStructureIsRefusedAndTheNextSpotIsBuilt() {
        zoneTileBesideRoad();
        PlacedStructure wall = new PlacedStructure();
        wall.kind = StructureKind.HOUSE_1x1;
        // A single registered block at 0,-61,7 inside the tile is enough to refuse the whole site,
        // so nothing is placed or reserved.
        wall.blocks.add(new class_2338(0, -61, 7));
        StructureRegistry.add(wall);
        Map<class_2338, class_2680> land = snapshot(-1, -1, 8, 8);
        residentsArrive();
        for (int i = 0; i < 5; i++) tick();
        assertNull(siteAt(0, 0));
        assertEquals(land, snapshot(-1, -1, 8, 8));
        assertEquals(0, HouseManager.reservedCapacity);

        // The refused tile is tried first; the scan goes on to the next free one.
        habitation(1, 0);
        road(1, -1);
        assertTrue(tickUntil(() -> siteAt(1, 0) != null));
        assertNull(siteAt(0, 0));
    }

    @Test
    void loadingIndexesEveryTileOfAHouseAndIgnoresOneWithoutOrigin() {
        PlacedStructure house = new PlacedStructure();
        house.kind = StructureKind.HOUSE_2x2;
        house.origin = new class_2338(8, -61, 8);
        PlacedStructure stray = new PlacedStructure();
        stray.kind = StructureKind.HOUSE_4x4;
        StructureRegistry.add(house);
        StructureRegistry.add(stray);
        // The house without an origin is skipped, and the 2x2 at 8,-61,8 covers tiles 1 and 2 on
        // both axes.
        HouseManager.onWorldLoaded();
        assertEquals(8, Simulation.population);
        assertEquals(0, HouseManager.pendingResidents());

        for (int tx = 1; tx <= 2; tx++)
            for (int tz = 1; tz <= 2; tz++) habitation(tx, tz);
        road(1, 0);
        residentsArrive();
        // Those tiles are taken by the loaded house, so no site starts on them.
        for (int i = 0; i < 5; i++) tick();
        for (int tx = 1; tx <= 2; tx++)
            for (int tz = 1; tz <= 2; tz++) assertNull(siteAt(tx, tz));
        // Pending residents are clamped at zero when a house reserves more than have arrived.
        HouseManager.totalArrivals = 3;
        HouseManager.reservedCapacity = 32;
        assertEquals(0, HouseManager.pendingResidents());
    }
}

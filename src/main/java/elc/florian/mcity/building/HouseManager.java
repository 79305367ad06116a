/*
 * Drives house growth for a city simulation. Daily arrivals raise totalArrivals, and tick()
 * advances every construction site by real elapsed time multiplied by the game speed, writing
 * template blocks in order until the site is complete and becomes a registered PlacedStructure.
 * Once per second of scaled time, while arrivals exceed reservedCapacity, scanForNewHouses looks
 * for free Habitation tiles next to a road and opens a site, trying sizes from 4x4 down to 1x1.
 * tileOwner maps each covered tile to its site or finished house and is the shared record that
 * scanning, zone changes, deletion and world reload all read and rewrite. Capacity is reserved
 * when a site opens and is added to the population only when the site finishes.
 */
package elc.florian.mcity.building;

import elc.florian.mcity.state.Simulation;
import elc.florian.mcity.state.Tools;
import elc.florian.mcity.structure.PlacedStructure;
import elc.florian.mcity.structure.StructureKind;
import elc.florian.mcity.structure.StructureRegistry;
import elc.florian.mcity.structure.ZoneRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2975;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_6808;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

/**
 * Gère le cycle de vie des maisons :
 *  - Arrivées quotidiennes (population pending, sans brique).
 *  - Scan périodique du terrain zoné Habitation : place un chantier quand un slot
 *    de la dimension voulue est dispo ET connecté à une route.
 *  - Construction progressive bloc par bloc, proportionnelle à la vitesse de jeu.
 *  - Scaffoldage : piliers aux quatre coins de la plot.
 *  - Plantation d'arbres sur le terrain libre.
 */
public class HouseManager {

    /**
     * Active construction sites. tick() advances them in list order and drops each one once its
     * last block has been written.
     */
    private static final List<ConstructionSite> sites = new ArrayList<>();

    /** Tile (tx, tz) → chantier ou maison qui occupe cette tile. */
    private static final Map<Long, Object> tileOwner = new HashMap<>();

    /**
     * Zero means no tick has run yet, so the first tick only records the clock.
     */
    private static long lastTickMs = 0;
    /**
     * Scaled milliseconds gathered since the last scan. It is reset to zero rather than reduced,
     * so any overshoot past the interval is lost.
     */
    private static long scanAccumMs = 0;
    private static final long SCAN_INTERVAL_MS = 1_000L;
    /**
     * One shared generator serves arrivals, variant picks, tree counts, shuffles and feature
     * choice.
     */
    private static final Random RANDOM = new Random();

    /** Compteur global d'arrivées quotidiennes. */
    public static int totalArrivals = 0;
    /** Capacité déjà allouée à une maison (chantier ou finalisée). */
    public static int reservedCapacity = 0;

    /** Nombre d'habitants en attente de logement, dérivé des deux compteurs. */
    public static int pendingResidents() {
        // Clamped at zero because reservation can exceed arrivals. With 3 residents waiting, a 4x4
        // site reserves 32, giving 3 - 32, which becomes 0.
        return Math.max(0, totalArrivals - reservedCapacity);
    }

    /**
     * Capacity is twice the tile count: a 3x3 covers 9 tiles and holds 18, and a 2x4 covers 8
     * tiles and holds 16. Other kinds give 0, so subtracting their capacity changes nothing.
     */
    public static int capacityForKind(StructureKind k) {
        return switch (k) {
            case HOUSE_1x1 -> 2;
            case HOUSE_2x2 -> 8;
            case HOUSE_3x3 -> 18;
            case HOUSE_4x4 -> 32;
            case HOUSE_2x4 -> 16;
            default        -> 0;
        };
    }

    /**
     * Only square sizes are mapped, so scanning never produces HOUSE_2x4. Any other size gives
     * null, which ends the scan.
     */
    private static StructureKind kindForSquareSize(int size) {
        return switch (size) {
            case 1 -> StructureKind.HOUSE_1x1;
            case 2 -> StructureKind.HOUSE_2x2;
            case 3 -> StructureKind.HOUSE_3x3;
            case 4 -> StructureKind.HOUSE_4x4;
            default -> null;
        };
    }

    /**
     * Reaches the world through the client singleton and returns null when either step is missing.
     * Every caller then returns without touching anything.
     */
    private static class_3218 world() {
        class_310 client = class_310.method_1551();
        if (client == null || client.method_1576() == null) return null;
        return client.method_1576().method_30002();
    }

    /** Appelé une fois par jour MC. */
    public static void onDayPassed() {
        // nextInt(2) yields 0 or 1, so each day brings 2 or 3 arrivals.
        int arrivals = 2 + RANDOM.nextInt(2);
        totalArrivals += arrivals;
    }

    /**
     * The wall-clock delta is multiplied by gameSpeed, so at speed 3 a 50 ms gap advances sites by
     * 150 ms. While paused, lastTickMs is still updated, so paused time is not replayed when the
     * game resumes.
     */
    public static void tick() {
        long now = System.currentTimeMillis();
        if (lastTickMs == 0) { lastTickMs = now; return; }
        long delta = now - lastTickMs;
        lastTickMs = now;

        if (Simulation.paused || Simulation.gameSpeed == 0) return;
        long advance = delta * Simulation.gameSpeed;

        Iterator<ConstructionSite> it = sites.iterator();
        while (it.hasNext()) {
            ConstructionSite site = it.next();
            site.elapsedMs += advance;
            // Progress is linear in elapsed time. A template lasting 60 000 ms with 300 blocks, at
            // elapsedMs 15 000, gives 15 000 * 300 / 60 000 = 75 blocks. The product is computed
            // as a long, so it does not overflow before the division.
            int targetIdx = (int) (site.elapsedMs * site.totalBlocks / site.totalDurationMs);
            // Clamps the target so a large final step cannot index past the end of targets.
            if (targetIdx > site.totalBlocks) targetIdx = site.totalBlocks;
            placeBlocksUpTo(site, targetIdx);
            // When no world is available, placeBlocksUpTo writes nothing, so placedCount stays
            // below the total and the site waits in the list.
            if (site.placedCount >= site.totalBlocks) {
                finishSite(site);
                it.remove();
            }
        }

        // Scanning uses scaled time as well, so at higher speeds it runs more often in real time.
        scanAccumMs += advance;
        if (scanAccumMs >= SCAN_INTERVAL_MS) {
            scanAccumMs = 0;
            // Skips the costly zone scan when nobody is waiting.
            if (pendingResidents() > 0) {
                scanForNewHouses();
            }
        }
    }

    /**
     * Writes targets from placedCount up to targetIdx, exclusive. Targets arrive sorted by height,
     * so houses rise bottom-up. Without a world, nothing is written and placedCount does not move.
     */
    private static void placeBlocksUpTo(ConstructionSite site, int targetIdx) {
        class_3218 world = world();
        if (world == null) return;
        while (site.placedCount < targetIdx) {
            HouseTemplate.Block b = site.targets.get(site.placedCount);
            world.method_8501(b.pos, b.state);
            site.placedCount++;
        }
    }

    /**
     * Restores each scaffolding position to its saved state, or to the fallback state when none
     * was saved. It then records every target with its pre-build state, so that deleting the house
     * can put the ground back.
     */
    private static void finishSite(ConstructionSite site) {
        class_3218 world = world();
        if (world == null) return;
        // Writes any blocks still pending before the structure is recorded.
        placeBlocksUpTo(site, site.totalBlocks);
        for (class_2338 p : site.scaffoldingPositions) {
            class_2680 prev = site.scaffoldingPrev.get(p);
            world.method_8501(p, prev != null ? prev : class_2246.field_10124.method_9564());
        }

        PlacedStructure ps = new PlacedStructure();
        ps.kind = site.template.kind;
        ps.origin = site.origin;
        // Templates are placed unrotated, so the recorded rotation is always 0.
        ps.rotation = 0;
        for (HouseTemplate.Block b : site.targets) {
            ps.previousStates.put(b.pos, site.previousStates.getOrDefault(b.pos, class_2246.field_10124.method_9564()));
            ps.blocks.add(b.pos);
        }

        // Trees are planted before registration so that the blocks they change join ps.blocks and
        // are undone with the house.
        plantTreesAndClaim(world, site, ps);

        StructureRegistry.add(ps);
        // The tiles switch from the site to the finished house, after which findSiteAt returns
        // null for them.
        for (int dx = 0; dx < site.template.tilesX; dx++)
            for (int dz = 0; dz < site.template.tilesZ; dz++)
                tileOwner.put(ZoneRegistry.tileKey(site.tileBaseX + dx, site.tileBaseZ + dz), ps);

        // Capacité est déjà réservée depuis la création du chantier ; on la livre donc.
        Simulation.population += capacityForKind(site.template.kind);
    }

    /** Plante des arbres sur les colonnes libres de la plot, puis rattache les blocs modifiés à la maison. */
    private static void plantTreesAndClaim(class_3218 world, ConstructionSite site, PlacedStructure ps) {
        // Only changes inside a box matter here: the plot footprint, from the origin height up to
        // 18 blocks above it, excluding house blocks. Parts of a tree outside this box are not
        // claimed.
        int plotX = site.template.plotBlocksX;
        int plotZ = site.template.plotBlocksZ;
        int x0 = site.origin.method_10263(), z0 = site.origin.method_10260();
        int y0 = site.origin.method_10264();
        int yMax = y0 + 18;

        // 1) Snapshot des états avant existence des arbres (pour pouvoir restore).
        Map<class_2338, class_2680> before = new HashMap<>();
        for (int x = x0; x < x0 + plotX; x++) {
            for (int z = z0; z < z0 + plotZ; z++) {
                for (int y = y0; y < yMax; y++) {
                    class_2338 p = new class_2338(x, y, z);
                    if (!ps.blocks.contains(p)) before.put(p, world.method_8320(p));
                }
            }
        }

        // 2) Colonnes occupées par la maison (pour ne pas planter d'arbre dessus).
        Set<Long> houseColumns = new HashSet<>();
        for (class_2338 b : ps.blocks) {
            // Packs x into the high 32 bits and z into the low 32. Masking z stops a negative z
            // from sign-extending over the x bits.
            houseColumns.add(((long) b.method_10263() << 32) | (b.method_10260() & 0xFFFFFFFFL));
        }

        // 3) Candidats arbres : colonnes libres (air à y+1, herbe/terre en dessous).
        List<class_2338> candidates = new ArrayList<>();
        // Skips the outer ring of the plot, so a plot 8 blocks wide offers x and z from 1 to 6.
        for (int x = 1; x < plotX - 1; x++) {
            for (int z = 1; z < plotZ - 1; z++) {
                // Candidates sit one block above the origin height, which is the surface at the
                // plot centre. Ground at any other level is never used.
                class_2338 p = site.origin.method_10069(x, 1, z);
                long col = ((long) p.method_10263() << 32) | (p.method_10260() & 0xFFFFFFFFL);
                if (houseColumns.contains(col)) continue;
                if (!world.method_8320(p).method_26215()) continue;
                class_2680 below = world.method_8320(p.method_10074());
                if (!(below.method_27852(class_2246.field_10219) || below.method_27852(class_2246.field_10566))) continue;
                candidates.add(p);
            }
        }
        // Shuffling spreads the trees randomly instead of filling from one corner.
        Collections.shuffle(candidates, RANDOM);

        // 4) Tente 1 à 3 arbres via deux features configurées vanilla, choisies au hasard.
        class_2378<class_2975<?, ?>> registry = world.method_30349().method_30530(class_7924.field_41239);
        // Both tree features are looked up by key in the world's configured-feature registry, and
        // each attempt picks one of them with a coin flip.
        class_6880.class_6883<class_2975<?, ?>> firstTree = registry.method_46747(class_6808.field_35905);
        class_6880.class_6883<class_2975<?, ?>> secondTree = registry.method_46747(class_6808.field_35907);
        // Aims for 1 to 3 trees.
        int target = 1 + RANDOM.nextInt(3);
        int planted = 0;
        class_5819 mcRandom = class_5819.method_43047();
        class_2794 chunkGen = world.method_14178().method_12129();
        for (class_2338 p : candidates) {
            if (planted >= target) break;
            class_2975<?, ?> feature = (RANDOM.nextBoolean() ? firstTree : secondTree).comp_349();
            // A placement can fail, and the loop then tries the next candidate. It stops once the
            // target is reached or the candidates run out.
            if (feature.method_12862(world, chunkGen, mcRandom, p)) planted++;
        }

        // 5) Mark sous-jacents dont l'état a changé comme auto-possédés (pour restore au delete).
        for (Map.Entry<class_2338, class_2680> e : before.entrySet()) {
            class_2338 p = e.getKey();
            class_2680 newState = world.method_8320(p);
            // Any position whose state differs from its snapshot is claimed along with its
            // pre-tree state, so removing the house also removes its trees.
            if (newState != e.getValue()) {
                ps.previousStates.put(p, e.getValue());
                ps.blocks.add(p);
            }
        }
    }

    /** Tire un slot libre via priorité dimensionnelle (4x4 → 3x3 → 2x2 → 1x1), place un chantier. */
    private static void scanForNewHouses() {
        // Spawn le plus grand possible à chaque fois, jusqu'à ce que 0 habitant attende.
        int safety = 20;
        // Caps a single scan at 20 tries. The reservation made each round lowers pendingResidents
        // toward zero.
        Set<Long> refused = new HashSet<>();
        while (pendingResidents() > 0 && safety-- > 0) {
            Spot best = findBestSpot(refused);
            if (best == null) return;
            // findBestSpot only returns sizes 1 to 4, and all of them are mapped here.
            StructureKind kind = kindForSquareSize(best.size);
            if (kind == null) return;
            // A size with no loaded variant ends the whole scan, not just this spot.
            HouseTemplate template = HouseTemplates.pickRandomVariant(kind, RANDOM);
            if (template == null) return;
            // A refused spot is skipped for the rest of this scan, so the next best one is tried.
            // It can be picked again at the next scan.
            if (!spawnSite(template, best.tx, best.tz)) {
                refused.add(ZoneRegistry.tileKey(best.tx, best.tz));
                continue;
            }
            // Reserving at once lowers pendingResidents, so the next round only places what is
            // still needed.
            reservedCapacity += capacityForKind(kind);
        }
    }

    /**
     * Top-left tile of a candidate square and its side length in tiles.
     */
    private static class Spot {
        final int tx, tz, size;
        Spot(int tx, int tz, int size) { this.tx = tx; this.tz = tz; this.size = size; }
    }

    /** Meilleur slot tout size : préfère les tailles plus grandes ; le slot doit toucher une route. */
    private static Spot findBestSpot(Set<Long> refused) {
        // Each unowned, unrefused Habitation tile is tried as the corner of a square, largest
        // first. The inner loop only tests sizes above the best found so far, so a later tile wins
        // only by being bigger. Ties keep the first tile met in map iteration order.
        Map<Long, Tools.AreaType> zones = ZoneRegistry.allZones();
        Spot best = null;
        int bestSize = 0;
        for (var e : zones.entrySet()) {
            if (e.getValue() != Tools.AreaType.HABITATION) continue;
            long key = e.getKey();
            if (tileOwner.containsKey(key) || refused.contains(key)) continue;
            int tx = ZoneRegistry.tileX(key);
            int tz = ZoneRegistry.tileZ(key);
            for (int s = 4; s > bestSize; s--) {
                if (areaIsFreeHabitation(tx, tz, s, s)) {
                    best = new Spot(tx, tz, s);
                    bestSize = s;
                    break;
                }
            }
            // A 4x4 is the largest size tried, so the search stops at the first one.
            if (bestSize == 4) return best; // déjà on ne fera pas mieux
        }
        return best;
    }

    /**
     * Every tile of the w by d block that extends from (tx, tz) toward positive x and z must be
     * Habitation and unowned. The road check runs only once the whole area has passed.
     */
    private static boolean areaIsFreeHabitation(int tx, int tz, int w, int d) {
        Map<Long, Tools.AreaType> zones = ZoneRegistry.allZones();
        for (int dx = 0; dx < w; dx++)
            for (int dz = 0; dz < d; dz++) {
                long k = ZoneRegistry.tileKey(tx + dx, tz + dz);
                if (zones.get(k) != Tools.AreaType.HABITATION) return false;
                if (tileOwner.containsKey(k)) return false;
            }
        return touchesRoad(tx, tz, w, d);
    }

    /** Au moins une tile autour du slot doit être une route (connexion via circulation). */
    private static boolean touchesRoad(int tx, int tz, int w, int d) {
        Set<Long> roads = ZoneRegistry.getRoadTiles();
        // With no roads at all, no spot qualifies.
        if (roads.isEmpty()) return false;
        for (int dx = 0; dx < w; dx++)
            for (int dz = 0; dz < d; dz++) {
                int x = tx + dx, z = tz + dz;
                // A road directly beside any tile of the area counts. Diagonal neighbours do not.
                if (roads.contains(ZoneRegistry.tileKey(x - 1, z))) return true;
                if (roads.contains(ZoneRegistry.tileKey(x + 1, z))) return true;
                if (roads.contains(ZoneRegistry.tileKey(x, z - 1))) return true;
                if (roads.contains(ZoneRegistry.tileKey(x, z + 1))) return true;
            }
        return false;
    }

    // =====================================================================
    //  Construction
    // =====================================================================

    private static boolean spawnSite(HouseTemplate template, int tx, int tz) {
        class_3218 world = world();
        if (world == null) return false;
        // Tiles are 8 blocks wide, so tile 3 starts at block 24.
        int worldX = tx * 8;
        int worldZ = tz * 8;
        // The ground height is sampled once, at the plot centre, and used for the whole house.
        int surfaceY = findSurfaceY(world, worldX + template.plotBlocksX / 2, worldZ + template.plotBlocksZ / 2);
        // findSurfaceY returns -65 when the column holds nothing but air.
        if (surfaceY < -64) return false;
        class_2338 origin = new class_2338(worldX, surfaceY, worldZ);

        ConstructionSite site = new ConstructionSite();
        site.template = template;
        site.origin = origin;
        site.tileBaseX = tx;
        site.tileBaseZ = tz;
        site.targets = template.generate(world, origin);
        site.totalBlocks = site.targets.size();
        // A template that fails to load yields an empty list, and the spot is refused.
        if (site.totalBlocks == 0) return false;
        site.totalDurationMs = template.totalDurationMs();

        Set<class_2338> targetSet = new HashSet<>();
        for (HouseTemplate.Block b : site.targets) {
            // The snapshot is taken before anything is written, so destroySite can restore every
            // target position.
            site.previousStates.put(b.pos, world.method_8320(b.pos));
            targetSet.add(b.pos);
        }
        // The collision test runs before any scaffolding or tile claims, so a refused site leaves
        // both the world and tileOwner unchanged.
        if (StructureRegistry.collides(targetSet)) return false;
        placeScaffolding(world, site, targetSet);

        // Claims every tile so that later scans in the same pass skip this area.
        for (int dx = 0; dx < template.tilesX; dx++)
            for (int dz = 0; dz < template.tilesZ; dz++)
                tileOwner.put(ZoneRegistry.tileKey(tx + dx, tz + dz), site);
        sites.add(site);
        return true;
    }

    private static void placeScaffolding(class_3218 world, ConstructionSite site, Set<class_2338> targetSet) {
        class_2680 scaff = class_2246.field_16492.method_9564();
        // For a 2x2 template the height is 8, and each pole uses 9 blocks because the loop
        // includes y = height.
        int height = 6 + Math.max(site.template.tilesX, site.template.tilesZ);
        // The four poles stand one block outside each corner of the plot.
        int[][] corners = {
            {-1, -1},
            {site.template.plotBlocksX, -1},
            {-1, site.template.plotBlocksZ},
            {site.template.plotBlocksX, site.template.plotBlocksZ}
        };
        for (int[] c : corners) {
            for (int y = 0; y <= height; y++) {
                class_2338 p = site.origin.method_10069(c[0], y, c[1]);
                // Positions the house itself will fill are left out, so finishing does not
                // overwrite them.
                if (targetSet.contains(p)) continue;
                site.scaffoldingPrev.put(p, world.method_8320(p));
                site.scaffoldingPositions.add(p);
                world.method_8501(p, scaff);
            }
        }
    }

    private static int findSurfaceY(class_3218 world, int x, int z) {
        // Scans downward from 320 to -63 and returns the first height that is not air.
        for (int y = 320; y > -64; y--) {
            class_2338 pos = new class_2338(x, y, z);
            if (!world.method_8320(pos).method_26215()) return y;
        }
        return -65;
    }

    // =====================================================================
    //  Sync zones / suppressions
    // =====================================================================

    public static void onZonesChanged() {
        // Owners are gathered into a set first. A multi-tile owner appears once per tile, and the
        // destroy methods edit tileOwner, which the loop must not do while iterating it.
        Map<Long, Tools.AreaType> zones = ZoneRegistry.allZones();
        Set<Object> toRemove = new HashSet<>();
        for (var e : tileOwner.entrySet()) {
            if (zones.get(e.getKey()) != Tools.AreaType.HABITATION) toRemove.add(e.getValue());
        }
        for (Object owner : toRemove) {
            if (owner instanceof ConstructionSite site) destroySite(site);
            else if (owner instanceof PlacedStructure ps) destroyHouse(ps);
        }
    }

    private static void destroySite(ConstructionSite site) {
        class_3218 world = world();
        if (world == null) return;
        // Every target is restored, including those not yet placed, which rewrites their original
        // state.
        for (var e : site.previousStates.entrySet()) world.method_8501(e.getKey(), e.getValue());
        for (class_2338 p : site.scaffoldingPositions) {
            class_2680 prev = site.scaffoldingPrev.get(p);
            world.method_8501(p, prev != null ? prev : class_2246.field_10124.method_9564());
        }
        sites.remove(site);
        tileOwner.values().removeIf(v -> v == site);
        // Releasing the reservation puts those residents back into pendingResidents for the next
        // scan.
        reservedCapacity -= capacityForKind(site.template.kind);
    }

    /**
     * Restores each claimed block, house and trees alike, then withdraws the capacity from both
     * the reservation and the population.
     */
    private static void destroyHouse(PlacedStructure ps) {
        class_3218 world = world();
        if (world == null) return;
        for (class_2338 p : ps.blocks) {
            class_2680 prev = ps.previousStates.get(p);
            world.method_8501(p, prev != null ? prev : class_2246.field_10124.method_9564());
        }
        StructureRegistry.remove(ps);
        tileOwner.values().removeIf(v -> v == ps);
        int cap = capacityForKind(ps.kind);
        reservedCapacity -= cap;
        Simulation.population = Math.max(0, Simulation.population - cap);
    }

    // =====================================================================
    //  API publique
    // =====================================================================

    public static ConstructionSite findSiteAt(class_2338 pos) {
        // Converts the block position to its tile and returns the site that owns it, or null for a
        // finished house or a free tile.
        int tx = ZoneRegistry.blockToTile(pos.method_10263());
        int tz = ZoneRegistry.blockToTile(pos.method_10260());
        Object owner = tileOwner.get(ZoneRegistry.tileKey(tx, tz));
        return owner instanceof ConstructionSite s ? s : null;
    }

    public static void deleteSite(ConstructionSite site) { destroySite(site); }

    /**
     * Updates only the bookkeeping and never touches blocks. The population is clamped at zero.
     */
    public static void onHouseRemoved(PlacedStructure ps) {
        tileOwner.values().removeIf(v -> v == ps);
        int cap = capacityForKind(ps.kind);
        reservedCapacity -= cap;
        Simulation.population = Math.max(0, Simulation.population - cap);
    }

    /**
     * Rebuilds ownership and counts from the StructureRegistry. Sites that were in progress are
     * dropped, and arrivals are set equal to reserved capacity, so nobody is waiting right after a
     * load.
     */
    public static void onWorldLoaded() {
        sites.clear();
        tileOwner.clear();
        lastTickMs = 0;
        scanAccumMs = 0;
        reservedCapacity = 0;
        // Reconstruction : indexer toutes les maisons existantes par tiles, recompter capacité.
        int pop = 0;
        for (PlacedStructure ps : StructureRegistry.all()) {
            if (!ps.kind.isHouse() || ps.origin == null) continue;
            int tx = ZoneRegistry.blockToTile(ps.origin.method_10263());
            int tz = ZoneRegistry.blockToTile(ps.origin.method_10260());
            for (int dx = 0; dx < ps.kind.tilesX(); dx++)
                for (int dz = 0; dz < ps.kind.tilesZ(); dz++)
                    tileOwner.put(ZoneRegistry.tileKey(tx + dx, tz + dz), ps);
            int cap = capacityForKind(ps.kind);
            reservedCapacity += cap;
            pop += cap;
        }
        Simulation.population = pop;
        totalArrivals = reservedCapacity;
    }

    /**
     * Unlike onWorldLoaded, this leaves the population and the tick timers as they are.
     */
    public static void clear() {
        sites.clear();
        tileOwner.clear();
        reservedCapacity = 0;
        totalArrivals = 0;
    }
}

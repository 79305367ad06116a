package elc.florian.mcity.building;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * House layouts. Each design is built by a method returning block placements
 * relative to the plot origin -- a footprint may span several 8x8 building tiles.
 */
public class HouseDesigns {

    /** Accumulates absolute block placements; the latest write per position wins. */
    static class Builder {
        /**
         * Holds placements in call order until done() sorts them. seen holds the same positions as
         * out, so a new position is added without scanning the list.
         */
        final List<HouseTemplate.Block> out = new ArrayList<>();
        final Set<class_2338> seen = new HashSet<>();
        final class_2338 origin;

        Builder(class_2338 o) { origin = o; }

        /**
         * Coordinates are offsets from origin. A position already in seen keeps its place in the
         * list and takes the new state, so the latest call for a spot decides its state and each
         * position appears once. Returns this so calls can be chained.
         */
        Builder set(int x, int y, int z, class_2680 s) {
            class_2338 p = origin.method_10069(x, y, z);
            if (seen.add(p)) out.add(new HouseTemplate.Block(p, s));
            else out.replaceAll(b -> b.pos.equals(p) ? new HouseTemplate.Block(p, s) : b);
            return this;
        }

        /**
         * Bounds are inclusive on every axis: fill(1,0,1,6,0,6) covers 6 x 1 x 6 = 36 positions.
         * If a lower bound is above its upper bound, nothing is set.
         */
        Builder fill(int x1, int y1, int z1, int x2, int y2, int z2, class_2680 s) {
            for (int x = x1; x <= x2; x++)
                for (int y = y1; y <= y2; y++)
                    for (int z = z1; z <= z2; z++) set(x, y, z, s);
            return this;
        }

        /** Hollow rectangular shell (walls only). */
        Builder box(int x1, int y1, int z1, int x2, int y2, int z2, class_2680 s) {
            // Sets the positions on an x or z edge at every y layer, with no floor or lid.
            // box(1,1,1,6,3,6) gives 20 positions per layer, 60 in all.
            for (int y = y1; y <= y2; y++)
                for (int x = x1; x <= x2; x++)
                    for (int z = z1; z <= z2; z++)
                        if (x == x1 || x == x2 || z == z1 || z == z2) set(x, y, z, s);
            return this;
        }

        /** Vertical pillars at the four corners between yMin and yMax. */
        Builder pillars(int x1, int z1, int x2, int z2, int yMin, int yMax, class_2680 s) {
            // Pillars are set after the walls, so they replace the wall's corners. When x1 == x2 or
            // z1 == z2, set keeps the repeated positions once.
            for (int y = yMin; y <= yMax; y++) {
                set(x1, y, z1, s); set(x2, y, z1, s);
                set(x1, y, z2, s); set(x2, y, z2, s);
            }
            return this;
        }

        /** Grass-fill the whole footprint except a rectangular cut-out region. */
        Builder yardGrass(int plotX, int plotZ, int bx1, int bz1, int bx2, int bz2) {
            // Covers x 0..plotX-1 and z 0..plotZ-1 at y 0, and the cut-out bounds are inclusive.
            // An 8x8 plot with a 1..6 cut-out gets 64 - 36 = 28 grass positions.
            for (int x = 0; x < plotX; x++)
                for (int z = 0; z < plotZ; z++)
                    if (x < bx1 || x > bx2 || z < bz1 || z > bz2)
                        set(x, 0, z, GRASS);
            return this;
        }

        List<HouseTemplate.Block> done() {
            // Orders by method_10264 of each position. List.sort is stable, so placements with
            // equal keys keep their call order.
            out.sort(Comparator.comparingInt(b -> b.pos.method_10264()));
            return out;
        }
    }

    /**
     * Block states shared by every design.
     */
    private static final class_2680 GRASS = class_2246.field_10219.method_9564();
    private static final class_2680 PATH = class_2246.field_10194.method_9564();
    private static final class_2680 PLANKS = class_2246.field_10161.method_9564();
    private static final class_2680 SPRUCE_PLANKS = class_2246.field_9975.method_9564();
    private static final class_2680 COBBLE = class_2246.field_10445.method_9564();
    private static final class_2680 BRICKS = class_2246.field_10056.method_9564();
    private static final class_2680 SMOOTH = class_2246.field_10360.method_9564();
    private static final class_2680 MUD = class_2246.field_37557.method_9564();
    private static final class_2680 OAK_LOG = class_2246.field_10431.method_9564();
    private static final class_2680 SPRUCE_LOG = class_2246.field_10037.method_9564();
    private static final class_2680 WOOL_WHITE = class_2246.field_10446.method_9564();
    private static final class_2680 ROOF_SLAB = class_2246.field_10131.method_9564();
    private static final class_2680 DARK_SLAB = class_2246.field_28898.method_9564();
    private static final class_2680 GLASS = class_2246.field_10033.method_9564();
    private static final class_2680 AIR = class_2246.field_10124.method_9564();
    private static final class_2680 WATER = class_2246.field_10382.method_9564();
    private static final class_2680 FENCE = class_2246.field_10620.method_9564();
    private static final class_2680 LANTERN = class_2246.field_16541.method_9564();
    private static final class_2680 FLOWER1 = class_2246.field_10449.method_9564();
    private static final class_2680 FLOWER2 = class_2246.field_10182.method_9564();
    private static final class_2680 BUSH = class_2246.field_10503.method_9564();

    // ───────────────────────── 1x1 designs ─────────────────────────

    /** Small cottage: walls at y1..3, flat slab roof. */
    public static List<HouseTemplate.Block> cottage1x1(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // 8x8 plot, one tile. The cut-out matches the floor at 1..6.
        b.yardGrass(8, 8, 1, 1, 6, 6);
        // path from the plot edge towards the door
        b.set(3, 0, 0, PATH).set(4, 0, 0, PATH);
        // floor + walls
        b.fill(1, 0, 1, 6, 0, 6, PLANKS);
        b.box(1, 1, 1, 6, 3, 6, COBBLE);
        b.pillars(1, 1, 6, 6, 1, 3, OAK_LOG);
        // door, windows, roof
        b.set(3, 1, 1, AIR).set(3, 2, 1, AIR);          // door (facing the path)
        b.set(1, 2, 3, GLASS).set(6, 2, 4, GLASS).set(4, 2, 6, GLASS);
        b.fill(1, 4, 1, 6, 4, 6, ROOF_SLAB);
        // small yard touches
        b.set(0, 1, 0, FLOWER1).set(7, 1, 7, FLOWER2).set(7, 1, 0, BUSH);
        return b.done();
    }

    /** Small wooden shed with a slab roof. */
    public static List<HouseTemplate.Block> shed1x1(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // The cut-out 2..6 matches the shed floor.
        b.yardGrass(8, 8, 2, 2, 6, 6);
        b.set(4, 0, 0, PATH).set(4, 0, 1, PATH);
        b.fill(2, 0, 2, 6, 0, 6, SPRUCE_PLANKS);
        b.box(2, 1, 2, 6, 2, 6, SPRUCE_PLANKS);
        b.pillars(2, 2, 6, 6, 1, 2, SPRUCE_LOG);
        b.set(4, 1, 2, AIR).set(4, 2, 2, AIR);          // doorway
        b.set(2, 1, 4, GLASS);
        b.fill(2, 3, 2, 6, 3, 6, DARK_SLAB);            // shallow roof
        b.set(0, 1, 0, FENCE).set(0, 1, 7, FENCE).set(7, 1, 0, FENCE);
        b.set(1, 1, 7, FLOWER1).set(0, 1, 4, BUSH);
        return b.done();
    }

    // ───────────────────────── 2x2 designs ─────────────────────────

    /** Brick house with a two-wide doorway, windows and a slab roof, in a fenced garden. */
    public static List<HouseTemplate.Block> houseGarden2x2(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // 16x16 plot, 2x2 tiles. The cut-out 3..12 matches the floor and walls.
        b.yardGrass(16, 16, 3, 3, 12, 12);
        // path, two tiles wide, from the plot edge to the door at (7-8, *, 3)
        for (int z = 0; z < 3; z++) { b.set(7, 0, z, PATH); b.set(8, 0, z, PATH); }
        b.fill(3, 0, 3, 12, 0, 12, PLANKS);
        b.box(3, 1, 3, 12, 4, 12, BRICKS);
        b.pillars(3, 3, 12, 12, 1, 4, OAK_LOG);
        b.set(7, 1, 3, AIR).set(7, 2, 3, AIR).set(8, 1, 3, AIR).set(8, 2, 3, AIR);
        b.set(3, 2, 6, GLASS).set(3, 2, 9, GLASS);
        b.set(12, 2, 6, GLASS).set(12, 2, 9, GLASS);
        b.set(6, 2, 12, GLASS).set(9, 2, 12, GLASS);
        b.fill(3, 5, 3, 12, 5, 12, ROOF_SLAB);
        // garden
        b.set(1, 1, 1, BUSH).set(14, 1, 1, BUSH).set(1, 1, 14, BUSH).set(14, 1, 14, BUSH);
        b.set(2, 1, 5, FLOWER1).set(13, 1, 10, FLOWER2);
        // The fence row at z 0 leaves x 7 and 8 open for the two-wide path.
        for (int x = 0; x < 16; x++) if (x != 7 && x != 8) b.set(x, 1, 0, FENCE);
        return b.done();
    }

    /** Long hall: one open room with windows on each side. */
    public static List<HouseTemplate.Block> longhouse2x2(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // The cut-out 2..13 by 4..11 matches the hall's floor.
        b.yardGrass(16, 16, 2, 4, 13, 11);
        for (int z = 0; z < 4; z++) b.set(7, 0, z, PATH);
        b.fill(2, 0, 4, 13, 0, 11, SPRUCE_PLANKS);
        b.box(2, 1, 4, 13, 4, 11, MUD);
        b.pillars(2, 4, 13, 11, 1, 4, SPRUCE_LOG);
        b.set(7, 1, 4, AIR).set(7, 2, 4, AIR);          // door at the path
        b.set(2, 2, 6, GLASS).set(2, 2, 9, GLASS);
        b.set(13, 2, 6, GLASS).set(13, 2, 9, GLASS);
        b.set(5, 2, 11, GLASS).set(10, 2, 11, GLASS);
        b.fill(2, 5, 4, 13, 5, 11, DARK_SLAB);
        b.set(4, 1, 2, BUSH).set(11, 1, 2, BUSH);
        b.set(0, 1, 0, FLOWER1).set(15, 1, 15, FLOWER2);
        return b.done();
    }

    // ───────────────────────── 3x3 designs ─────────────────────────

    /** Brick manor: walls y1..5, slab roof with a lantern, fenced garden. */
    public static List<HouseTemplate.Block> manor3x3(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // 24x24 plot, 3x3 tiles.
        b.yardGrass(24, 24, 5, 5, 18, 18);
        for (int z = 0; z < 5; z++) { b.set(11, 0, z, PATH); b.set(12, 0, z, PATH); }
        b.fill(5, 0, 5, 18, 0, 18, PLANKS);
        b.box(5, 1, 5, 18, 5, 18, BRICKS);
        b.pillars(5, 5, 18, 18, 1, 5, OAK_LOG);
        b.set(11, 1, 5, AIR).set(11, 2, 5, AIR).set(12, 1, 5, AIR).set(12, 2, 5, AIR);
        for (int z : new int[]{8, 11, 14}) {
            b.set(5, 2, z, GLASS); b.set(18, 2, z, GLASS);
        }
        for (int x : new int[]{8, 14}) b.set(x, 2, 18, GLASS);
        b.fill(5, 6, 5, 18, 6, 18, ROOF_SLAB);
        b.set(11, 6, 11, LANTERN);
        // The gap at x 11 and 12 lines up with the path columns.
        for (int x = 0; x < 24; x++) if (x != 11 && x != 12) b.set(x, 1, 0, FENCE);
        b.set(2, 1, 2, BUSH).set(21, 1, 2, BUSH).set(2, 1, 21, BUSH).set(21, 1, 21, BUSH);
        b.set(3, 1, 8, FLOWER1).set(20, 1, 15, FLOWER2).set(8, 1, 21, FLOWER1).set(15, 1, 21, FLOWER2);
        return b.done();
    }

    /** Farmhouse in one corner with rows of bushes over the rest of the plot. */
    public static List<HouseTemplate.Block> farmhouse3x3(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // The cut-out covers only the corner house at 2..11, so every other position at y 0 gets
        // grass.
        b.yardGrass(24, 24, 2, 2, 11, 11);
        for (int x = 0; x < 2; x++) b.set(6, 0, x, PATH);
        b.fill(2, 0, 2, 11, 0, 11, SPRUCE_PLANKS);
        b.box(2, 1, 2, 11, 4, 11, MUD);
        b.pillars(2, 2, 11, 11, 1, 4, SPRUCE_LOG);
        b.set(6, 1, 2, AIR).set(6, 2, 2, AIR);          // door at the path
        b.set(2, 2, 6, GLASS).set(11, 2, 6, GLASS).set(6, 2, 11, GLASS);
        b.fill(2, 5, 2, 11, 5, 11, DARK_SLAB);
        // sparse diagonal rows of bushes beside the house
        for (int x = 13; x <= 22; x++)
            for (int z = 2; z <= 22; z++)
                if ((x + z) % 3 == 0) b.set(x, 1, z, BUSH);
        b.set(2, 1, 14, BUSH).set(8, 1, 18, BUSH);
        return b.done();
    }

    // ───────────────────────── 4x4 designs ─────────────────────────

    /** Large house with smooth-stone walls, slab roof and a fully fenced garden. */
    public static List<HouseTemplate.Block> mansion4x4(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // 32x32 plot, 4x4 tiles.
        b.yardGrass(32, 32, 7, 7, 24, 24);
        for (int z = 0; z < 7; z++) { b.set(15, 0, z, PATH); b.set(16, 0, z, PATH); }
        b.fill(7, 0, 7, 24, 0, 24, PLANKS);
        // smooth-stone walls
        b.box(7, 1, 7, 24, 5, 24, SMOOTH);
        b.pillars(7, 7, 24, 24, 1, 5, OAK_LOG);
        // double door at the path
        b.set(15, 1, 7, AIR).set(15, 2, 7, AIR).set(16, 1, 7, AIR).set(16, 2, 7, AIR);
        // Window positions are symmetric on the 7..24 wall: 10 + 21 = 13 + 18 = 7 + 24 = 31.
        for (int z : new int[]{10, 13, 18, 21}) {
            b.set(7, 2, z, GLASS); b.set(24, 2, z, GLASS);
        }
        for (int x : new int[]{10, 13, 18, 21}) b.set(x, 2, 24, GLASS);
        b.fill(7, 6, 7, 24, 6, 24, ROOF_SLAB);
        b.set(15, 6, 15, LANTERN).set(16, 6, 16, LANTERN);
        // Fence ring. The front row skips x 15 and 16 for the path, and it also sets the front
        // corners.
        for (int x = 0; x < 32; x++) if (x != 15 && x != 16) b.set(x, 1, 0, FENCE);
        // The side columns run z 1..31 and take the back corners.
        for (int z = 1; z < 32; z++) { b.set(0, 1, z, FENCE); b.set(31, 1, z, FENCE); }
        // The back row stops at x 1..30, so the corners the sides own are not set again.
        for (int x = 1; x < 31; x++) b.set(x, 1, 31, FENCE);
        b.set(3, 1, 3, BUSH).set(28, 1, 3, BUSH).set(3, 1, 28, BUSH).set(28, 1, 28, BUSH);
        b.set(4, 1, 12, FLOWER1).set(27, 1, 12, FLOWER2);
        b.set(4, 1, 20, FLOWER2).set(27, 1, 20, FLOWER1);
        return b.done();
    }

    /** Brick house in one corner with a water pool in the opposite corner. */
    public static List<HouseTemplate.Block> poolHouse4x4(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // The cut-out covers only the house at 2..15 on the 32x32 plot.
        b.yardGrass(32, 32, 2, 2, 15, 15);
        b.set(8, 0, 0, PATH).set(9, 0, 0, PATH);
        b.fill(2, 0, 2, 15, 0, 15, PLANKS);
        b.box(2, 1, 2, 15, 5, 15, BRICKS);
        b.pillars(2, 2, 15, 15, 1, 5, OAK_LOG);
        b.set(8, 1, 2, AIR).set(8, 2, 2, AIR).set(9, 1, 2, AIR).set(9, 2, 2, AIR);
        for (int z : new int[]{6, 11}) { b.set(2, 2, z, GLASS); b.set(15, 2, z, GLASS); }
        b.set(6, 2, 15, GLASS).set(11, 2, 15, GLASS);
        b.fill(2, 6, 2, 15, 6, 15, ROOF_SLAB);
        // pool opposite the house, smooth-stone edging
        b.box(19, 0, 17, 28, 0, 28, SMOOTH);
        b.fill(20, 0, 18, 27, 0, 27, WATER);
        b.set(19, 1, 17, LANTERN).set(28, 1, 17, LANTERN);
        b.set(19, 1, 28, LANTERN).set(28, 1, 28, LANTERN);
        b.set(2, 1, 18, BUSH).set(2, 1, 25, BUSH).set(15, 1, 25, BUSH);
        b.set(18, 1, 2, FLOWER1).set(28, 1, 2, FLOWER2).set(23, 1, 2, BUSH);
        return b.done();
    }

    /** Four wings around an open stone courtyard with a pool. */
    public static List<HouseTemplate.Block> courtyard4x4(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // The cut-out 4..27 spans both shells and the courtyard.
        b.yardGrass(32, 32, 4, 4, 27, 27);
        for (int z = 0; z < 4; z++) { b.set(15, 0, z, PATH); b.set(16, 0, z, PATH); }
        // wings: bands on the four sides around the courtyard
        b.fill(4, 0, 4, 27, 0, 9, PLANKS);
        b.fill(4, 0, 22, 27, 0, 27, PLANKS);
        b.fill(4, 0, 10, 9, 0, 21, PLANKS);
        b.fill(22, 0, 10, 27, 0, 21, PLANKS);
        b.box(4, 1, 4, 27, 4, 27, BRICKS);              // outer shell
        // The inner shell at 10..21 encloses the courtyard floor at 11..20.
        b.box(10, 1, 10, 21, 4, 21, BRICKS);            // inner shell around the courtyard
        b.pillars(4, 4, 27, 27, 1, 4, OAK_LOG);
        b.pillars(10, 10, 21, 21, 1, 4, OAK_LOG);
        // doorways (2 wide, 2 tall): outer entrance and one in each inner wall
        b.set(15, 1, 4, AIR).set(15, 2, 4, AIR).set(16, 1, 4, AIR).set(16, 2, 4, AIR);
        b.set(15, 1, 10, AIR).set(15, 2, 10, AIR).set(16, 1, 10, AIR).set(16, 2, 10, AIR);
        b.set(15, 1, 21, AIR).set(15, 2, 21, AIR).set(16, 1, 21, AIR).set(16, 2, 21, AIR);
        b.set(10, 1, 15, AIR).set(10, 2, 15, AIR).set(10, 1, 16, AIR).set(10, 2, 16, AIR);
        b.set(21, 1, 15, AIR).set(21, 2, 15, AIR).set(21, 1, 16, AIR).set(21, 2, 16, AIR);
        // The roof repeats the four floor bands, so x 10..21, z 10..21 gets no slabs.
        b.fill(4, 5, 4, 27, 5, 9, ROOF_SLAB);
        b.fill(4, 5, 22, 27, 5, 27, ROOF_SLAB);
        b.fill(4, 5, 10, 9, 5, 21, ROOF_SLAB);
        b.fill(22, 5, 10, 27, 5, 21, ROOF_SLAB);
        // courtyard: smooth-stone floor with a water pool and lanterns
        b.fill(11, 0, 11, 20, 0, 20, SMOOTH);
        b.fill(14, 0, 14, 17, 0, 17, WATER);
        b.set(15, 1, 15, LANTERN).set(16, 1, 16, LANTERN);
        return b.done();
    }

    // ───────────────────────── 2x4 designs ─────────────────────────

    /** Long hall with windows along both sides. */
    public static List<HouseTemplate.Block> longHall2x4(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // 16x32 plot, two tiles across and four deep.
        b.yardGrass(16, 32, 3, 4, 12, 27);
        for (int z = 0; z < 4; z++) { b.set(7, 0, z, PATH); b.set(8, 0, z, PATH); }
        b.fill(3, 0, 4, 12, 0, 27, SPRUCE_PLANKS);
        b.box(3, 1, 4, 12, 4, 27, MUD);
        b.pillars(3, 4, 12, 27, 1, 4, SPRUCE_LOG);
        b.set(7, 1, 4, AIR).set(7, 2, 4, AIR).set(8, 1, 4, AIR).set(8, 2, 4, AIR);
        // Side windows at z 8, 13, 18 and 23 are five apart along the 4..27 wall.
        for (int z : new int[]{8, 13, 18, 23}) {
            b.set(3, 2, z, GLASS); b.set(12, 2, z, GLASS);
        }
        b.set(7, 2, 27, GLASS).set(8, 2, 27, GLASS);    // back windows
        b.fill(3, 5, 4, 12, 5, 27, DARK_SLAB);
        b.set(1, 1, 6, BUSH).set(14, 1, 6, BUSH);
        b.set(1, 1, 12, BUSH).set(14, 1, 12, BUSH);
        b.set(1, 1, 18, BUSH).set(14, 1, 18, BUSH);
        b.set(1, 1, 24, BUSH).set(14, 1, 24, BUSH);
        b.set(0, 1, 30, FLOWER1).set(15, 1, 30, FLOWER2);
        return b.done();
    }

    /** Two brick houses on one plot with a shared garden between them. */
    public static List<HouseTemplate.Block> twinHouse2x4(HouseTemplate t, class_2338 plot) {
        Builder b = new Builder(plot);
        // The cut-out 3..12 by 2..29 spans both houses and the garden between them at z 12..19.
        b.yardGrass(16, 32, 3, 2, 12, 29);
        // front house
        b.set(7, 0, 0, PATH).set(8, 0, 1, PATH);
        b.fill(3, 0, 2, 12, 0, 11, PLANKS);
        b.box(3, 1, 2, 12, 4, 11, BRICKS);
        b.pillars(3, 2, 12, 11, 1, 4, OAK_LOG);
        b.set(7, 1, 2, AIR).set(7, 2, 2, AIR);
        b.set(3, 2, 6, GLASS).set(12, 2, 6, GLASS).set(7, 2, 11, GLASS);
        b.fill(3, 5, 2, 12, 5, 11, ROOF_SLAB);
        // rear house
        b.fill(3, 0, 20, 12, 0, 29, PLANKS);
        b.box(3, 1, 20, 12, 4, 29, BRICKS);
        b.pillars(3, 20, 12, 29, 1, 4, OAK_LOG);
        b.set(7, 1, 20, AIR).set(7, 2, 20, AIR);
        b.set(3, 2, 25, GLASS).set(12, 2, 25, GLASS).set(7, 2, 29, GLASS);
        b.fill(3, 5, 20, 12, 5, 29, ROOF_SLAB);
        // shared garden between the houses
        for (int x = 4; x <= 11; x++)
            for (int z = 13; z <= 18; z++)
                if ((x + z) % 2 == 0) b.set(x, 1, z, FLOWER1);
                else if ((x + z) % 3 == 0) b.set(x, 1, z, FLOWER2);
        b.set(7, 1, 15, LANTERN).set(8, 1, 16, LANTERN);
        return b.done();
    }
}

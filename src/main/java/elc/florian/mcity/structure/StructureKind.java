package elc.florian.mcity.structure;

/**
 * Kinds of placed structure, with their footprint in blocks (8 blocks a tile).
 */
public enum StructureKind {
    HOUSE_1x1(8, 8),
    HOUSE_2x2(16, 16),
    HOUSE_3x3(24, 24),
    HOUSE_4x4(32, 32),
    HOUSE_2x4(16, 32);

    public final int width, depth;

    StructureKind(int width, int depth) {
        this.width = width;
        this.depth = depth;
    }

    public int tilesX() { return width / 8; }

    public int tilesZ() { return depth / 8; }

    public boolean isHouse() { return name().startsWith("HOUSE_"); }
}

package elc.florian.mcity.structure;

import elc.florian.mcity.state.Tools;

import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2487;

/**
 * Zoned land and roads, by tile of 8 x 8 blocks.
 */
public class ZoneRegistry {

    private static final Map<Long, Tools.AreaType> zones = new HashMap<>();
    private static final Set<Long> roads = new HashSet<>();

    /** tx in the high 32 bits, tz in the low 32. */
    public static long tileKey(int tx, int tz) { return ((long) tx << 32) | (tz & 0xFFFFFFFFL); }

    public static int tileX(long key) { return (int) (key >> 32); }

    public static int tileZ(long key) { return (int) key; }

    /** The tile of a block coordinate, rounded down: block -1 is in tile -1. */
    public static int blockToTile(int b) { return Math.floorDiv(b, 8); }

    public static Map<Long, Tools.AreaType> allZones() { return zones; }

    public static Set<Long> getRoadTiles() { return roads; }

    /** "areas": tile key (decimal text) to area type name; "roads": the road tile keys. */
    public static void writeNbt(class_2487 nbt) {
        class_2487 areas = new class_2487();
        zones.forEach((key, type) -> areas.method_10582(Long.toString(key), type.name()));
        nbt.method_10566("areas", areas);
        nbt.method_10564("roads", roads.stream().mapToLong(Long::longValue).toArray());
    }

    /** Replaces the zones and roads with those saved in nbt. */
    public static void readNbt(class_2487 nbt) {
        zones.clear();
        roads.clear();
        class_2487 areas = nbt.method_10562("areas");
        for (String key : areas.method_10541()) zones.put(Long.parseLong(key), Tools.AreaType.valueOf(areas.method_10558(key)));
        for (long road : nbt.method_10565("roads")) roads.add(road);
    }

    /** Reads the legacy text form, whose members mirror the NBT ones. */
    public static void fromJson(String json) {
        readNbt((class_2487) StructureRegistry.toNbt(JsonParser.parseString(json)));
    }
}

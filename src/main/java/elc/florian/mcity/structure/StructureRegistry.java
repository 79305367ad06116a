package elc.florian.mcity.structure;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2501;
import net.minecraft.class_2503;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The placed structures of the world, saved with the city.
 */
public class StructureRegistry {

    private static final List<PlacedStructure> structures = new ArrayList<>();

    public static void add(PlacedStructure ps) { structures.add(ps); }

    public static void remove(PlacedStructure ps) { structures.remove(ps); }

    public static List<PlacedStructure> all() { return structures; }

    /** True when any of the positions is a block of a registered structure. */
    public static boolean collides(Set<class_2338> positions) {
        for (PlacedStructure ps : structures)
            for (class_2338 p : positions)
                if (ps.blocks.contains(p)) return true;
        return false;
    }

    /**
     * "list": a compound a structure, with its kind, origin and blocks as longs, and under
     * "previous" the block id of the state each block replaced, in the same order.
     */
    public static void writeNbt(class_2487 nbt) {
        class_2499 list = new class_2499();
        for (PlacedStructure ps : structures) {
            class_2487 tag = new class_2487();
            tag.method_10582("kind", ps.kind.name());
            if (ps.origin != null) tag.method_10544("origin", ps.origin.method_10063());
            tag.method_10569("rotation", ps.rotation);
            long[] blocks = new long[ps.blocks.size()];
            class_2499 previous = new class_2499();
            int i = 0;
            for (class_2338 p : ps.blocks) {
                blocks[i++] = p.method_10063();
                class_2680 prev = ps.previousStates.getOrDefault(p, class_2246.field_10124.method_9564());
                previous.add(class_2519.method_23256(class_7923.field_41175.method_10221(prev.method_26204()).toString()));
            }
            tag.method_10564("blocks", blocks);
            tag.method_10566("previous", previous);
            list.add(tag);
        }
        nbt.method_10566("list", list);
    }

    /** Replaces the registry's content with the structures saved in nbt. */
    public static void readNbt(class_2487 nbt) {
        structures.clear();
        class_2499 list = nbt.method_10554("list", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i);
            PlacedStructure ps = new PlacedStructure();
            ps.kind = StructureKind.valueOf(tag.method_10558("kind"));
            if (tag.method_10580("origin") != null) ps.origin = class_2338.method_10092(tag.method_10537("origin"));
            ps.rotation = tag.method_10550("rotation");
            long[] blocks = tag.method_10565("blocks");
            class_2499 previous = tag.method_10554("previous", 8);
            for (int j = 0; j < blocks.length; j++) {
                class_2338 p = class_2338.method_10092(blocks[j]);
                ps.blocks.add(p);
                if (j < previous.size())
                    ps.previousStates.put(p, class_7923.field_41175.method_63535(class_2960.method_60654(previous.method_10608(j))).method_9564());
            }
            structures.add(ps);
        }
    }

    /** Reads the legacy text form, whose members mirror the NBT ones. */
    public static void fromJson(String json) {
        readNbt((class_2487) toNbt(JsonParser.parseString(json)));
    }

    /** An object as a compound, an array of numbers as a long array, another array as a list, a number as a long. */
    static class_2520 toNbt(JsonElement json) {
        if (json.isJsonObject()) {
            class_2487 compound = new class_2487();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) compound.method_10566(e.getKey(), toNbt(e.getValue()));
            return compound;
        }
        if (json.isJsonArray()) {
            List<JsonElement> elements = json.getAsJsonArray().asList();
            if (elements.stream().allMatch(e -> e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()))
                return new class_2501(elements.stream().mapToLong(JsonElement::getAsLong).toArray());
            class_2499 list = new class_2499();
            for (JsonElement e : elements) list.add(toNbt(e));
            return list;
        }
        if (json.getAsJsonPrimitive().isNumber()) return class_2503.method_23251(json.getAsLong());
        return class_2519.method_23256(json.getAsString());
    }
}

// Stand-in for Minecraft's NbtCompound: named saved-data elements; a missing key reads as "", 0 or empty.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }

    public class_2520 method_10580(String key) { return entries.get(key); }

    public Set<String> method_10541() { return entries.keySet(); }

    public void method_10582(String key, String value) { method_10566(key, class_2519.method_23256(value)); }

    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.method_10714() : ""; }

    public void method_10569(String key, int value) { method_10566(key, class_2497.method_23247(value)); }

    public int method_10550(String key) { return (int) method_10537(key); }

    public void method_10544(String key, long value) { method_10566(key, class_2503.method_23251(value)); }

    /** Any number stored under key, as the game's numeric getters read one. */
    public long method_10537(String key) {
        class_2520 element = entries.get(key);
        // Only long and int elements are read here, whereas Minecraft's compound reads any numeric
        // element, such as a byte, short or double.
        return element instanceof class_2503 l ? l.value : element instanceof class_2497 i ? i.value : 0;
    }

    public void method_10564(String key, long[] value) { method_10566(key, new class_2501(value)); }

    public long[] method_10565(String key) { return entries.get(key) instanceof class_2501 a ? a.value : new long[0]; }

    /**
     * The type argument is ignored here, whereas Minecraft's compound gives an empty list when a
     * non-empty list holds another element type.
     */
    public class_2499 method_10554(String key, int type) { return entries.get(key) instanceof class_2499 l ? l : new class_2499(); }

    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    @Override
    public String method_10714() {
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue().method_10714())
            .collect(Collectors.joining(",", "{", "}"));
    }
}

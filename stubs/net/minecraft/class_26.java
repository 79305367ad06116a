// Stand-in for Minecraft's PersistentStateManager: saved data kept in memory (the save), with the legacy data/<id>.json read.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path folder;
    private final Map<String, class_2487> saved;
    private final class_7225.class_7874 registryLookup;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(Path folder, Map<String, class_2487> saved, class_7225.class_7874 registryLookup) {
        this.folder = folder;
        this.saved = saved;
        this.registryLookup = registryLookup;
    }

    /** The save: id to the data last written, outliving the server. */
    public Map<String, class_2487> saved() { return saved; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        T state = (T) loaded.get(id);
        if (state == null) {
            class_2487 nbt = saved.containsKey(id) ? saved.get(id) : readLegacy(id);
            state = nbt != null ? type.deserializer().apply(nbt, registryLookup) : type.constructor().get();
            loaded.put(id, state);
        }
        return state;
    }

    /** data/<id>.json of the world folder: each top-level member becomes a string of its JSON text. */
    private class_2487 readLegacy(String id) {
        Path file = folder.resolve("data").resolve(id + ".json");
        if (!Files.isRegularFile(file)) return null;
        class_2487 nbt = new class_2487();
        try {
            JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                .forEach(e -> nbt.method_10566(e.getKey(), class_2519.method_23256(e.getValue().toString())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return nbt;
    }

    public void method_125() {
        loaded.forEach((id, state) -> {
            if (state.method_79()) {
                saved.put(id, state.method_75(new class_2487(), registryLookup));
                state.method_78(false);
            }
        });
    }
}

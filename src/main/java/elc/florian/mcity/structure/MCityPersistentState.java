/*
 * Saves structure and zone data with the world by writing StructureRegistry and ZoneRegistry into
 * separate compound tags under "structures" and "zones"; loading feeds those tags back into the
 * same static registries. The instance has no fields of its own, so all data lives in the
 * registries, and fromNbt fills them as a side effect. get looks the state up under the name
 * "mcity" through TYPE, using the constructor for a new state and fromNbt for a saved one.
 */
package elc.florian.mcity.structure;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class MCityPersistentState extends class_18 {

    public static final class_18.class_8645<MCityPersistentState> TYPE = new class_18.class_8645<MCityPersistentState>(
        MCityPersistentState::new,
        MCityPersistentState::fromNbt,
        null
    );

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        class_2487 structuresTag = new class_2487();
        StructureRegistry.writeNbt(structuresTag);
        nbt.method_10566("structures", structuresTag);

        class_2487 zonesTag = new class_2487();
        ZoneRegistry.writeNbt(zonesTag);
        nbt.method_10566("zones", zonesTag);

        return nbt;
    }

    public static MCityPersistentState fromNbt(class_2487 nbt, class_7225.class_7874 wrapperLookup) {
        MCityPersistentState state = new MCityPersistentState();

        class_2520 structuresEl = nbt.method_10580("structures");
        // Each key may hold either a compound tag or a string that is passed to fromJson; a
        // missing key or any other tag type leaves that registry untouched.
        if (structuresEl instanceof class_2487 structuresNbt) {
            StructureRegistry.readNbt(structuresNbt);
        } else if (structuresEl instanceof class_2519 structuresJson) {
            StructureRegistry.fromJson(structuresJson.method_10714());
        }

        class_2520 zonesEl = nbt.method_10580("zones");
        if (zonesEl instanceof class_2487 zonesNbt) {
            ZoneRegistry.readNbt(zonesNbt);
        } else if (zonesEl instanceof class_2519 zonesJson) {
            ZoneRegistry.fromJson(zonesJson.method_10714());
        }

        return state;
    }

    public static MCityPersistentState get(class_3218 world) {
        class_26 persistentStateManager = world.method_8503().method_30002().method_17983();
        return persistentStateManager.method_17924(TYPE, "mcity");
    }
}

// Stand-in for Minecraft's World: a superflat world over a map of the blocks that were set, with its time of day.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    private final Map<class_2338, class_2680> blocks;
    private long timeOfDay;

    /** Takes over the blocks and time of the world that a reopened save left, if any. */
    protected class_1937(class_1937 saved) {
        blocks = saved == null ? new HashMap<>() : saved.blocks;
        timeOfDay = saved == null ? 0 : saved.timeOfDay;
    }

    /** A block that was set, else superflat ground: grass at y -61, dirt down to -63, air elsewhere. */
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.method_10264();
        class_2248 ground = y == -61 ? class_2246.field_10219 : y >= -63 && y < -61 ? class_2246.field_10566 : class_2246.field_10124;
        return ground.method_9564();
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public long method_8532() { return timeOfDay; }

    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }

    public abstract MinecraftServer method_8503();
}

// Stand-in for Minecraft's StructureTemplate, with the mod's accessor mixin applied as Fabric would at load time.
package net.minecraft;

import elc.florian.mcity.mixin.StructureTemplateAccessor;

import java.util.ArrayList;
import java.util.List;

public class class_3499 implements StructureTemplateAccessor {
    private final List<class_5162> blockInfoLists = new ArrayList<>();
    private class_2382 size = new class_2382(0, 0, 0);

    public class_2382 method_15160() { return size; }

    /** Copies the blocks of the box at start into the single palette, as a structure block saves it. */
    public void method_15174(class_1937 world, class_2338 start, class_2382 size, boolean includeEntities, class_2248 ignored) {
        List<class_3501> infos = new ArrayList<>();
        for (int x = 0; x < size.method_10263(); x++)
            for (int y = 0; y < size.method_10264(); y++)
                for (int z = 0; z < size.method_10260(); z++) {
                    class_2338 relative = new class_2338(x, y, z);
                    class_2680 state = world.method_8320(start.method_10081(relative));
                    if (ignored == null || !state.method_27852(ignored)) infos.add(new class_3501(relative, state, null));
                }
        blockInfoLists.clear();
        blockInfoLists.add(new class_5162(infos));
        this.size = size;
    }

    @Override
    public List<class_5162> getBlockInfoLists() { return blockInfoLists; }

    /** Stand-in for StructureTemplate.PalettedBlockInfoList. */
    public static class class_5162 {
        private final List<class_3501> infos;

        public class_5162(List<class_3501> infos) { this.infos = infos; }

        public List<class_3501> method_27125() { return infos; }
    }

    /** Stand-in for StructureTemplate.StructureBlockInfo: a position within the structure, its state and block-entity data. */
    public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 comp_1343) {
    }
}

// Stand-in for Minecraft's Blocks: the blocks that the mod uses, each registered under its id.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10219 = register("grass_block");
    public static final class_2248 field_10566 = register("dirt");
    public static final class_2248 field_10194 = register("dirt_path");
    public static final class_2248 field_10161 = register("oak_planks");
    public static final class_2248 field_9975 = register("spruce_planks");
    public static final class_2248 field_10445 = register("cobblestone");
    public static final class_2248 field_10056 = register("stone_bricks");
    public static final class_2248 field_10360 = register("smooth_stone");
    public static final class_2248 field_37557 = register("mud_bricks");
    public static final class_2248 field_10431 = register("oak_log");
    public static final class_2248 field_10037 = register("spruce_log");
    public static final class_2248 field_10446 = register("white_wool");
    public static final class_2248 field_10131 = register("stone_brick_slab");
    public static final class_2248 field_28898 = register("cobbled_deepslate_slab");
    public static final class_2248 field_10033 = register("glass");
    public static final class_2248 field_10382 = register("water");
    public static final class_2248 field_10620 = register("oak_fence");
    public static final class_2248 field_16541 = register("lantern");
    public static final class_2248 field_10449 = register("dandelion");
    public static final class_2248 field_10182 = register("poppy");
    public static final class_2248 field_10503 = register("oak_leaves");
    public static final class_2248 field_16492 = register("scaffolding");

    /**
     * Each block is a bare class_2248 with a single state, so properties that Minecraft's blocks
     * carry, such as a slab's type or a log's axis, do not exist here.
     */
    private static class_2248 register(String path) {
        return class_7923.field_41175.register(class_2960.method_60655("minecraft", path), new class_2248());
    }
}

/*
 * Registers, for each structure kind, a list of house variants when the class loads, and picks one
 * of them uniformly on request. Each variant builds from the structure the world holds under its
 * mod-namespaced id when one exists, and otherwise from its own design method. The static block
 * fills VARIANTS before any caller can reach the class, and nothing changes the lists afterwards.
 */
package elc.florian.mcity.building;

import elc.florian.mcity.MCity;
import elc.florian.mcity.structure.StructureKind;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

/**
 * The house variants of each kind. A structure that the world holds under a variant's id
 * replaces its built-in design.
 */
public class HouseTemplates {

    /**
     * A kind gets a list only on its first variant call, so a kind that is never registered maps
     * to null.
     */
    private static final Map<StructureKind, List<HouseTemplate>> VARIANTS = new EnumMap<>(StructureKind.class);

    static {
        // The order of the calls is the list order, so nextInt(2) returning 1 for HOUSE_1x1 picks
        // shed1x1.
        variant(StructureKind.HOUSE_1x1, "cottage1x1", HouseDesigns::cottage1x1);
        variant(StructureKind.HOUSE_1x1, "shed1x1", HouseDesigns::shed1x1);
        variant(StructureKind.HOUSE_2x2, "houseGarden2x2", HouseDesigns::houseGarden2x2);
        variant(StructureKind.HOUSE_2x2, "longhouse2x2", HouseDesigns::longhouse2x2);
        variant(StructureKind.HOUSE_3x3, "manor3x3", HouseDesigns::manor3x3);
        variant(StructureKind.HOUSE_3x3, "farmhouse3x3", HouseDesigns::farmhouse3x3);
        variant(StructureKind.HOUSE_4x4, "mansion4x4", HouseDesigns::mansion4x4);
        variant(StructureKind.HOUSE_4x4, "poolHouse4x4", HouseDesigns::poolHouse4x4);
        variant(StructureKind.HOUSE_4x4, "courtyard4x4", HouseDesigns::courtyard4x4);
        variant(StructureKind.HOUSE_2x4, "longHall2x4", HouseDesigns::longHall2x4);
        variant(StructureKind.HOUSE_2x4, "twinHouse2x4", HouseDesigns::twinHouse2x4);
    }

    private static void variant(StructureKind kind, String name, HouseTemplate.Generator design) {
        // The id pairs MOD_ID with the variant name, which is the id the tests save hut structures
        // under.
        HouseTemplate template = new HouseTemplate(kind, class_2960.method_60655(MCity.MOD_ID, name)) {
            @Override
            public List<HouseTemplate.Block> generate(class_3218 world, class_2338 plotOrigin) {
                // The lookup runs on every generate call rather than once at registration, so a
                // structure saved into the world later is used for the next build.
                if (world.method_14183().method_15094(structureId).isPresent()) return super.generate(world, plotOrigin);
                return design.generate(this, plotOrigin);
            }
        };
        VARIANTS.computeIfAbsent(kind, k -> new ArrayList<>()).add(template);
    }

    /** A random variant of the kind, or null when it has none. */
    public static HouseTemplate pickRandomVariant(StructureKind kind, Random random) {
        List<HouseTemplate> variants = VARIANTS.get(kind);
        // A kind with no registered variant yields null instead of throwing on an empty list.
        if (variants == null) return null;
        return variants.get(random.nextInt(variants.size()));
    }
}

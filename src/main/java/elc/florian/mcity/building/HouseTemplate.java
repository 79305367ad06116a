package elc.florian.mcity.building;

import elc.florian.mcity.MCity;
import elc.florian.mcity.mixin.StructureTemplateAccessor;
import elc.florian.mcity.structure.StructureKind;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3499;

/**
 * Représente un template de maison chargé depuis une structure .nbt,
 * pour une taille logique donnée (HOUSE_1x1, HOUSE_2x2, etc).
 */
public class HouseTemplate {

    public final StructureKind kind;
    public final int tilesX;
    public final int tilesZ;
    public final int plotBlocksX;
    public final int plotBlocksZ;
    public final class_2960 structureId;

    public HouseTemplate(StructureKind kind, class_2960 structureId) {
        this.kind = kind;
        this.tilesX = kind.tilesX();
        this.tilesZ = kind.tilesZ();
        this.plotBlocksX = kind.width;
        this.plotBlocksZ = kind.depth;
        this.structureId = structureId;
    }

    /** Durée totale de build, ms MC : 30 s par tile sur la plus grande dimension. */
    public long totalDurationMs() {
        // For example, a 2x4 house takes 30000 × 4 = 120000 ms of game time.
        return 30_000L * Math.max(tilesX, tilesZ);
    }

    /** Un bloc à placer pendant la construction. */
    public static class Block {
        public final class_2338 pos;
        public final class_2680 state;
        public Block(class_2338 pos, class_2680 state) { this.pos = pos; this.state = state; }
    }

    public interface Generator {
        List<Block> generate(HouseTemplate template, class_2338 plotOrigin);
    }

    /**
     * Charge la structure {@code structureId} et la place centrée dans la plot.
     * Triage par hauteur croissante pour que la construction soit bottom-up
     * (les colonnes montent ensemble).
     */
    public List<HouseTemplate.Block> generate(class_3218 world, class_2338 plotOrigin) {
        Optional<class_3499> opt = world.method_14183().method_15094(structureId);
        if (opt.isEmpty()) {
            MCity.LOGGER.warn("Template introuvable: {}", structureId);
            // An empty list makes spawnSite reject the spot.
            return List.of();
        }
        class_3499 template = opt.get();

        // Centrage : si la structure est plus petite que la plot, on offset.
        class_2382 size = template.method_15160();
        // Integer half of the spare room. For example, a 16-block plot and an 11-block structure
        // give an offset of 2. A larger structure gets offset 0 and extends past the plot on
        // +X/+Z.
        int offsetX = Math.max(0, (plotBlocksX - size.method_10263()) / 2);
        int offsetZ = Math.max(0, (plotBlocksZ - size.method_10260()) / 2);
        class_2338 buildOrigin = plotOrigin.method_10069(offsetX, 0, offsetZ);

        // Accès à la liste de blocs brutes du template (mixin accessor).
        List<class_3499.class_5162> palettes = ((StructureTemplateAccessor) template).getBlockInfoLists();
        if (palettes.isEmpty()) return List.of();
        // Only the first palette is used.
        List<class_3499.class_3501> infos = palettes.get(0).method_27125();

        List<HouseTemplate.Block> result = new ArrayList<>(infos.size());
        for (class_3499.class_3501 info : infos) {
            class_2680 state = info.comp_1342();
            // Air is skipped, so construction never clears existing blocks inside the structure's
            // bounds.
            if (state.method_26215()) continue; // ignore l'air
            class_2338 pos = buildOrigin.method_10081(info.comp_1341());
            result.add(new HouseTemplate.Block(pos, state));
        }
        // Tri bottom-up : y ascendant, ordre stable sur le reste.
        result.sort(Comparator.comparingInt(b -> b.pos.method_10264()));
        return result;
    }
}

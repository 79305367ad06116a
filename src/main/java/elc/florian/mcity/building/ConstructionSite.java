package elc.florian.mcity.building;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * A house being built on one plot, with the state needed to place its blocks
 * step by step and to restore what was there before.
 */
public class ConstructionSite {
    /**
     * previousStates, scaffoldingPositions and scaffoldingPrev are final, so they are filled in
     * place and never replaced.
     */
    public HouseTemplate template;
    public class_2338 origin;
    public int tileBaseX, tileBaseZ;
    public List<HouseTemplate.Block> targets = new ArrayList<>();
    public int totalBlocks;
    public long totalDurationMs;
    // Build-up progress.
    public long elapsedMs = 0;
    public int placedCount = 0;
    // Original state of every block the construction replaced.
    public final Map<class_2338, class_2680> previousStates = new HashMap<>();
    // Temporary scaffolding and the states it replaced.
    public final Set<class_2338> scaffoldingPositions = new HashSet<>();
    public final Map<class_2338, class_2680> scaffoldingPrev = new HashMap<>();
}

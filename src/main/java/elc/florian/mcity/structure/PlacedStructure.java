package elc.florian.mcity.structure;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * A finished structure: the blocks it owns and the states they replaced.
 */
public class PlacedStructure {
    public StructureKind kind;
    public class_2338 origin;
    public int rotation;
    public final Set<class_2338> blocks = new LinkedHashSet<>();
    public final Map<class_2338, class_2680> previousStates = new HashMap<>();
}

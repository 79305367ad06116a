/*
 * Mixin accessor that reads the blockInfoLists field of class_3499 as a list of
 * class_3499.class_5162 entries.
 */
package elc.florian.mcity.mixin;

import java.util.List;

import net.minecraft.class_3499;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3499.class)
public interface StructureTemplateAccessor {
    
    @Accessor("blockInfoLists")
    List<class_3499.class_5162> getBlockInfoLists();
}

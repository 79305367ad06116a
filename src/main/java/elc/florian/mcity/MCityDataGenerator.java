/*
 * Gives Fabric's data-generation run an entrypoint for this mod; its callback leaves the generator
 * it is passed unchanged.
 */
package elc.florian.mcity;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class MCityDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        // No data providers are registered.
	}
}

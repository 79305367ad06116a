package elc.florian.mcity;

import elc.florian.mcity.building.HouseManager;
import elc.florian.mcity.structure.MCityPersistentState;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entry point: loads the saved city when the world starts, saves it when it stops.
 */
public class MCity implements ModInitializer {
	public static final String MOD_ID = "mcity";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ServerLifecycleEvents.SERVER_STARTED.register(server -> {
			// Reading the state fills the structure and zone registries.
			MCityPersistentState.get(server.method_30002());
			HouseManager.onWorldLoaded();
		});
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> MCityPersistentState.get(server.method_30002()).method_80());
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> HouseManager.clear());
	}
}

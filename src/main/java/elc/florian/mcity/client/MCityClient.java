/*
 * Registers the F6 key binding and one end-of-tick handler on the client. Each tick the handler
 * first drains the queued key presses, then counts the overworld days that have passed on the
 * server and calls HouseManager.onDayPassed once per day, and finally calls HouseManager.tick. The
 * day counter resets whenever there is no server, so opening a world never replays the days before
 * it.
 */
package elc.florian.mcity.client;

import elc.florian.mcity.building.HouseManager;
import elc.florian.mcity.gui.EditingGUI;
import elc.florian.mcity.state.CameraState;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1132;
import net.minecraft.class_2561;
import net.minecraft.class_304;

/**
 * Client entry point: F6 opens the editing screen, and every tick drives the days and the builds.
 */
public class MCityClient implements ClientModInitializer {
    /** Day number of the overworld last seen; -1 while no world is open. */
    private static long lastDay = -1;

    @Override
    public void onInitializeClient() {
        class_304 editKey = KeyBindingHelper.registerKeyBinding(new class_304("key.mcity.editing", 295, "category.mcity"));
        CameraState.keyBinding.add(editKey);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop consumes every press queued this tick, and a press is dropped while another
            // screen is showing.
            while (editKey.method_1436()) {
                if (client.field_1755 == null) {
                    CameraState.detached = true;
                    client.method_1507(new EditingGUI(class_2561.method_30163("MCity")));
                }
            }
            class_1132 server = client.method_1576();
            if (server == null) {
                lastDay = -1;
            } else {
                // A day is 24000 ticks of world time, so time 50000 is day 2.
                long day = server.method_30002().method_8532() / 24000L;
                // The first tick with a world only seeds the counter, so loading a world fires no
                // days.
                if (lastDay < 0) lastDay = day;
                // A jump from day 2 to day 5 fires three days, and the assignment below also
                // follows the time if it goes backwards.
                for (; lastDay < day; lastDay++) HouseManager.onDayPassed();
                lastDay = day;
            }
            HouseManager.tick();
        });
    }
}

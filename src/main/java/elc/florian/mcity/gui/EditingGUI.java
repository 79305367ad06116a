/*
 * Closes itself and flips the shared CameraState.detached flag when F6 or Escape is pressed; its
 * draw override paints a single fill across its full width and height.
 */
package elc.florian.mcity.gui;

import elc.florian.mcity.state.CameraState;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class EditingGUI extends class_437 {

    public EditingGUI(class_2561 title) {
        super(title);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // F6 or Escape closes the screen and toggles the detached camera
        if (keyCode == 295 || keyCode == 256) {
            this.method_25419();
            CameraState.detached = !CameraState.detached;
            return true;
        }
        return false;
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Super is not called, so this fill is the only thing the override draws.
        context.method_25296(0, 0, this.field_22789, this.field_22790, 100000, 0);
    }
}

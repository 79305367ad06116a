package elc.florian.mcity.client;

import net.minecraft.class_243;

/**
 * State of the detached editing camera.
 */
public class Camera {
    public class_243 pos;

    public Camera(class_243 pos) {
        this.pos = pos;
    }
}

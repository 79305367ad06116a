/*
 * Static, globally shared camera state: a detached flag, a Camera starting at (0, 100, 0) and a
 * class_304 list.
 */
package elc.florian.mcity.state;

import elc.florian.mcity.client.Camera;

import java.util.ArrayList;

import net.minecraft.class_243;
import net.minecraft.class_304;

public class CameraState {

    public static boolean detached = false;
    public static Camera cam = new Camera(new class_243(0, 100, 0));
    public static ArrayList<class_304> keyBinding = new ArrayList<class_304>();
}

package elc.florian.mcity.state;

/**
 * Global simulation settings and counters.
 */
public class Simulation {
    public static boolean paused = false;
    public static int gameSpeed = 1;
    public static int population = 0;
}

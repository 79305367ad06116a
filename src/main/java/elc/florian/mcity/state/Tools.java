package elc.florian.mcity.state;

/**
 * Editing tools and what they zone.
 */
public class Tools {
    public enum AreaType {
        HABITATION
    }
}

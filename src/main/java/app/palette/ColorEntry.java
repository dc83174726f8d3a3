package app.palette;

/**
 * One palette colour, as a "#RRGGBB" code.
 */
public class ColorEntry {
    /**
     * Stored as read from resources; the #RRGGBB form is not checked here.
     */
    public String code;
}

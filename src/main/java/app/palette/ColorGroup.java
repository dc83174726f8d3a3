package app.palette;

import java.util.ArrayList;
import java.util.List;

/**
 * A named palette group: one pager page and one row of the group list.
 */
public class ColorGroup {
    public String name;
    /**
     * Starts as an empty list, so a new group can be filled directly.
     */
    public List<ColorEntry> colors = new ArrayList<>();
}

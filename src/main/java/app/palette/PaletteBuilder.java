package app.palette;

import java.util.List;

/**
 * Steps of PaintActivity.loadColorGroups: each adds the finished entry or group to its list and
 * returns a fresh one to fill next.
 */
public class PaletteBuilder {
    /**
     * Order of the colours in a group is the order of these calls.
     */
    public static ColorEntry addColor(List<ColorEntry> colors, ColorEntry entry) {
        colors.add(entry);
        return new ColorEntry();
    }

    public static ColorGroup addGroup(List<ColorGroup> groups, ColorGroup group) {
        groups.add(group);
        return new ColorGroup();
    }

    /**
     * Ends a group: its last entry goes in, the group goes to groups, and a fresh group comes
     * back.
     */
    public static ColorGroup addColorAndGroup(List<ColorEntry> colors, ColorEntry entry, List<ColorGroup> groups, ColorGroup group) {
        colors.add(entry);
        return addGroup(groups, group);
    }
}

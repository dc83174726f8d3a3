package android.support.v4.media;

import java.util.List;

import app.palette.ColorEntry;
import app.palette.ColorGroup;

/**
 * Steps of PaintActivity.loadColorGroups: each adds the finished entry or group to its list and
 * returns a fresh one to fill next.
 */
public class b_2 {
    public static ColorEntry t(List<ColorEntry> colors, ColorEntry entry) {
        colors.add(entry);
        return new ColorEntry();
    }

    public static ColorGroup r(List<ColorGroup> groups, ColorGroup group) {
        groups.add(group);
        return new ColorGroup();
    }

    public static ColorGroup s(List<ColorEntry> colors, ColorEntry entry, List<ColorGroup> groups, ColorGroup group) {
        colors.add(entry);
        return r(groups, group);
    }
}

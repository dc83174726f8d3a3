package app.palette;

import android.content.res.Resources;

import com.hebang.zhangjubox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The palette groups of the paint screen: the shared group list, and two extra groups read from
 * resources (set resources first).
 */
public class Colors {
    /**
     * Must be set before firstExtraGroup or secondExtraGroup, which read through it.
     */
    public static Resources resources;
    public static List<ColorGroup> groups = new ArrayList<>();

    public static ColorGroup firstExtraGroup() {
        return readGroup(R.string.Pastel_Dream, R.array.pastel_dream_colors);
    }

    public static ColorGroup secondExtraGroup() {
        return readGroup(R.string.Autumn_Leaves, R.array.autumn_leaves_colors);
    }

    /**
     * Each call builds a new group from resources; nothing is cached or added to groups.
     */
    private static ColorGroup readGroup(int nameRes, int colorsRes) {
        ColorGroup group = new ColorGroup();
        group.name = resources.getString(nameRes);
        for (String code : resources.getStringArray(colorsRes)) {
            ColorEntry entry = new ColorEntry();
            entry.code = code;
            group.colors.add(entry);
        }
        return group;
    }
}

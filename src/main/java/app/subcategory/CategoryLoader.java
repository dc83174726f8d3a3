package app.subcategory;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;

/**
 * Loads the categories of the screen in front again (the retry of the no-connection dialog).
 */
public class CategoryLoader {
    public static ActivityImageCategory activity;

    public static void reload() {
        // Null until an ActivityImageCategory is created; until then reload does nothing.
        if (activity != null) {
            activity.loadCategories();
        }
    }
}

package app.listeners;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;
import com.examples.coloringbookadminpanel.model.ModelCategory;

import java.util.List;

import typeinfo.TypeHolder;

/**
 * A type token that captures the generic list type for deserialization; the activity is ignored.
 */
public class CategoryListCallback extends TypeHolder<List<ModelCategory.Category>> {
    public CategoryListCallback(ActivityImageCategory activity) {
    }
}

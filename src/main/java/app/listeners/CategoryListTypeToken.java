/*
 * Gson type token capturing List<ModelCategory.Category>, so JSON can be read into a typed list;
 * the constructor argument is not used.
 */
package app.listeners;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;
import com.examples.coloringbookadminpanel.model.ModelCategory;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class CategoryListTypeToken extends TypeToken<List<ModelCategory.Category>> {
    public CategoryListTypeToken(ActivityImageCategory activity) {
    }
}

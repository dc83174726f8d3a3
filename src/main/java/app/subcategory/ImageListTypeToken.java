/*
 * Captures the generic type List<ModelSubCategory.Image> so that Gson can parse a JSON array into
 * a typed list.
 */
package app.subcategory;

import com.examples.coloringbookadminpanel.model.ModelSubCategory;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ImageListTypeToken extends TypeToken<List<ModelSubCategory.Image>> {
    public ImageListTypeToken(CategoryAdapter categoryAdapter) {
    }
}

/*
 * Gson type token capturing List<ModelSubCategory.Image> for reading JSON into a typed list; the
 * constructor argument is ignored.
 */
package app.listeners;

import com.examples.coloringbookadminpanel.activity.Activity_View_More;
import com.examples.coloringbookadminpanel.model.ModelSubCategory;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class ViewMoreImageListTypeToken extends TypeToken<List<ModelSubCategory.Image>> {
    public ViewMoreImageListTypeToken(Activity_View_More activity) {
    }
}

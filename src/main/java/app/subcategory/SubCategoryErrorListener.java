/*
 * Volley error callback for sub-category requests; its body does nothing with the error.
 */
package app.subcategory;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SubCategoryErrorListener implements Response.ErrorListener {
    public SubCategoryErrorListener(CategoryAdapter owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

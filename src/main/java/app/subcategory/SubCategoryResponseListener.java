/*
 * Passes a sub-category reply to CategoryAdapter.getListData, together with the progress bar and
 * list of the row that sent the request. Volley delivers this callback on the main thread, so the
 * views can be touched here.
 */
package app.subcategory;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import org.json.JSONObject;

public class SubCategoryResponseListener implements Response.Listener<JSONObject>{
    public final CategoryAdapter owner;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public SubCategoryResponseListener(CategoryAdapter owner, ProgressBar progressBar, RecyclerView recyclerView) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }


    @Override
    public void onResponse(JSONObject response) {
        progressBar.setVisibility(View.GONE);
        // The JSON object is turned back into a string because getListData parses it again with
        // Gson.
        owner.getListData(response.toString(), recyclerView,progressBar);
    }
}

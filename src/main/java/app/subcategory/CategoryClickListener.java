/*
 * Handles the "more" button of a category row by opening the view-more screen with that category's
 * id and name as extras.
 */
package app.subcategory;

import android.content.Intent;
import android.view.View;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;
import com.examples.coloringbookadminpanel.activity.Activity_View_More;

public class CategoryClickListener implements View.OnClickListener{

    public final int position;
    public final CategoryAdapter owner;
    public CategoryClickListener(CategoryAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the adapter's listener is set, and the listener must be an
        // ActivityImageCategory, since it is cast to one.
        if (owner.listener != null) {
            // The position was fixed at bind time and is read from the static category list when
            // the click happens.
            final String categoryID = CategoryAdapter.categories.get(position).categoryId;
            final String categoryTitle = CategoryAdapter.categories.get(position).name;
            ActivityImageCategory activity =
                    (ActivityImageCategory) owner.listener;
            // Any exception from building or starting the intent is printed and not rethrown.
            try {
                Intent intent = new Intent(activity, Activity_View_More.class);
                intent.putExtra("cat_id", categoryID);
                intent.putExtra("cat_name", categoryTitle);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

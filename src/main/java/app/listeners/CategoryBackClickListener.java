/*
 * Click handler that delegates to the category activity's onBackPressed, so an on-screen back
 * button behaves like the system back key.
 */
package app.listeners;

import android.view.View;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;

public class CategoryBackClickListener implements View.OnClickListener {
    public final ActivityImageCategory activity;

    public CategoryBackClickListener(ActivityImageCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){        
        activity.onBackPressed();
    }
}

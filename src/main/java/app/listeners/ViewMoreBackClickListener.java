/*
 * Click handler that sends the view-more screen's back button to the activity's onBackPressed, the
 * same as the system back key.
 */
package app.listeners;

import android.view.View;

import com.examples.coloringbookadminpanel.activity.Activity_View_More;

public class ViewMoreBackClickListener implements View.OnClickListener {
    public final Activity_View_More activity;

    public ViewMoreBackClickListener(Activity_View_More activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

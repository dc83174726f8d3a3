/*
 * Click handler that routes the paint screen's back button to the activity's onBackPressed,
 * matching the system back key.
 */
package app.listeners;

import android.view.View;

import com.examples.coloringbookadminpanel.activity.PaintActivity;

public class PaintBackClickListener implements View.OnClickListener {
    public final PaintActivity activity;

    public PaintBackClickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Click handler on the fullscreen creation screen that starts CreationActivity with an intent
 * built from the application context; the fullscreen activity itself is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.examples.coloringbookadminpanel.activity.ActivityFullscreenCreation;
import com.examples.coloringbookadminpanel.activity.CreationActivity;

public class FullscreenCreationClickListener implements View.OnClickListener {
    public final ActivityFullscreenCreation activity;

    public FullscreenCreationClickListener(ActivityFullscreenCreation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), CreationActivity.class);
        activity.startActivity(intent);
    }
}

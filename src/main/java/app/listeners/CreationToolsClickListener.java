/*
 * Click handler that opens ToolsMainActivity from the creation screen; the intent is built with
 * the application context but started through the activity, so no new-task flag is needed.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.examples.coloringbookadminpanel.activity.CreationActivity;
import com.examples.coloringbookadminpanel.activity.ToolsMainActivity;

public class CreationToolsClickListener implements View.OnClickListener{

    public final CreationActivity activity;

    public CreationToolsClickListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        final Intent intent;
        intent = new Intent(activity.getApplicationContext(), ToolsMainActivity.class);
        activity.startActivity(intent);
    }
}

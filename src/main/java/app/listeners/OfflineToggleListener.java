/*
 * Stores the offline switch's new state and restarts the category activity so that it rebuilds
 * with that setting.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.examples.coloringbookadminpanel.activity.ActivityImageCategory;

public class OfflineToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityImageCategory activity;

    public OfflineToggleListener(ActivityImageCategory activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences pre = activity.getApplicationContext().getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean("is_offlines", isChecked);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the restarted activity reads the new value.
        editor.apply();

        activity.finish();
        // Zero animations hide the finish-and-restart.
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }


}

/*
 * Appends the next page of images from the full list to the shown list, then refreshes the grid
 * and hides the progress bar.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.examples.coloringbookadminpanel.activity.Activity_View_More;

import constants.AppConstants;

public class ViewMoreRefreshTask implements Runnable {
    public final Activity_View_More activity;

    public ViewMoreRefreshTask(Activity_View_More activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int last_pos = activity.images.size();
        int i = last_pos + AppConstants.pageSize;
        Log.e("last_pos====", last_pos + "===" + i);

        // The end is clamped to the full list: with 40 shown and 45 in total, only indices 40 to
        // 44 are added for any page size above 5.
        if (activity.allImages.size() < i) {
            i = activity.allImages.size();
        }
        for (int k = last_pos; k < i; k++) {
            activity.images.add(activity.allImages.get(k));
        }
        activity.gridAdapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
    }
}

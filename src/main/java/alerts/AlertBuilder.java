package alerts;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows an AlertView as a banner over the top of an activity's content; it removes itself after a
 * few seconds.
 */
public final class AlertBuilder {
    // how long a banner stays, in milliseconds
    public static final long DURATION = 3000;

    public final Activity activity;

    public AlertView alert;

    public AlertBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The constructor leaves alert null; this factory gives it a fresh banner to fill before
     * show().
     */
    public static AlertBuilder create(Activity activity) {
        AlertBuilder builder = new AlertBuilder(activity);
        builder.alert = new AlertView(activity);
        return builder;
    }

    public void show() {
        // android.R.id.content is a FrameLayout, so the banner lies over the top of the screen
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Captured so the delayed removal takes out this banner even if alert is replaced before
        // it runs.
        final AlertView shown = alert;
        content.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Runs on the main thread after DURATION, 3000 ms.
        shown.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(shown);
            }
        }, DURATION);
    }
}

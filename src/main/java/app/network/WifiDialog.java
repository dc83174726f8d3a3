/*
 * No-connection dialog whose settings button calls the listener's openWifiSettings instead. show()
 * builds it with default arguments, attaches the listener and displays it.
 */
package app.network;

import android.app.Activity;

/**
 * The no-connection dialog for a caller that opens Wi-Fi settings itself.
 */
public class WifiDialog extends RetryDialog {
    public interface WifiListener extends RetryDialog.RetryListener {
        void openWifiSettings();
    }

    public WifiDialog(Activity activity) {
        super(activity, 0, 0, 0, 0, 0, 0.0F, null, null, 0, 0, 0, 0, false, null);
    }

    /**
     * Needs retryListener to be a WifiListener, as show() sets it.
     */
    @Override
    public void onOpenSettings() {
        ((WifiListener) retryListener).openWifiSettings();
    }

    public static void show(Activity activity, WifiListener listener) {
        WifiDialog dialog = new WifiDialog(activity);
        dialog.retryListener = listener;
        dialog.show();
    }
}

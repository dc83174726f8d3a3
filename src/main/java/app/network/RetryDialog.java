/*
 * No-connection dialog that acts as its own button listener. Its settings button opens the system
 * Wi-Fi screen, and its retry button is forwarded to retryListener, which the caller sets after
 * construction.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * The no-connection dialog for a caller that only retries; Wi-Fi settings opens the system screen
 * with request code 11.
 */
public class RetryDialog extends NoInternetDialog implements NoInternetDialog.Listener {
    public interface RetryListener {
        void onRetry();
    }

    public RetryListener retryListener;

    public RetryDialog(Context context, int layoutRes, int iconRes, int titleColor, int messageColor, int buttonColor,
                       float cornerRadius, String title, String message, int titleRes, int messageRes,
                       int settingsTextRes, int retryTextRes, boolean cancelable, NetworkDialog.Listener listener) {
        super(context, layoutRes, iconRes, titleColor, messageColor, buttonColor, cornerRadius, title, message,
                titleRes, messageRes, settingsTextRes, retryTextRes, cancelable, listener);
        // Replaces the listener that the superclass stored from the argument, so button clicks
        // come back to this class.
        this.listener = this;
    }

    @Override
    public void onOpenSettings() {
        getOwnerActivity().startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 11);
    }

    @Override
    public void onRetry() {
        // With no retryListener set, retry only closes the dialog.
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }
}

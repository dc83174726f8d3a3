/*
 * No-connection dialog for the paint screen. The retry button closes the dialog and then reaches
 * onRetry here, which overrides RetryDialog's, and that tells callback.onWifiEnabled to load
 * again.
 */
package app.utils;

import android.content.Context;

import app.network.NetworkDialog;
import app.network.RetryDialog;

/**
 * The no-connection dialog of the paint screen: retry tells the callback to load again.
 */
public class ConnectionDialog extends RetryDialog implements RetryDialog.RetryListener {
    public interface Callback {
        void onWifiEnabled();
    }

    public Callback callback;

    public ConnectionDialog(Context context, int layoutRes, int iconRes, int titleColor, int messageColor, int buttonColor,
                            float cornerRadius, String title, String message, int titleRes, int messageRes,
                            int settingsTextRes, int retryTextRes, boolean cancelable, NetworkDialog.Listener listener) {
        super(context, layoutRes, iconRes, titleColor, messageColor, buttonColor, cornerRadius, title, message,
                titleRes, messageRes, settingsTextRes, retryTextRes, cancelable, listener);
        this.retryListener = this;
    }

    /**
     * Hides the dialog only when it is showing, so calling close() twice does no harm.
     */
    public void close() {
        dismissDialog();
    }

    @Override
    public void onRetry() {
        // With no callback set, retry only closes the dialog.
        if (callback != null) {
            callback.onWifiEnabled();
        }
    }
}

package app.network;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.hebang.zhangjubox.R;

/**
 * The no-connection dialog: a message, a Wi-Fi settings button and a retry button. Each button
 * closes the dialog and tells the listener. The style arguments of the constructor are passed as
 * 0 or null by every caller, which keeps the layout's own look.
 */
public class NoInternetDialog extends Dialog implements View.OnClickListener {
    public interface Listener extends NetworkDialog.Listener {
    }

    public NetworkDialog.Listener listener;

    /**
     * Only context, cancelable and listener are read; the layout is always dialog_no_internet.
     */
    public NoInternetDialog(Context context, int layoutRes, int iconRes, int titleColor, int messageColor, int buttonColor,
                            float cornerRadius, String title, String message, int titleRes, int messageRes,
                            int settingsTextRes, int retryTextRes, boolean cancelable, NetworkDialog.Listener listener) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_no_internet);
        setCancelable(cancelable);
        this.listener = listener;
        findViewById(R.id.btn_wifi_settings).setOnClickListener(this);
        findViewById(R.id.btn_retry).setOnClickListener(this);
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Closed before the listener runs, so a listener that shows the dialog again is not undone
        // by this dismiss.
        dismissDialog();
        if (listener == null) {
            return;
        }
        // Any clicked view other than the settings button counts as retry.
        if (view.getId() == R.id.btn_wifi_settings) {
            listener.onOpenSettings();
        } else {
            listener.onRetry();
        }
    }
}

package app.network;

/**
 * The no-connection dialog's listener; the dialog itself is NoInternetDialog.
 */
public interface NetworkDialog {
    /**
     * NoInternetDialog calls one of these per button press, after closing itself.
     */
    interface Listener {
        void onOpenSettings();

        void onRetry();
    }
}

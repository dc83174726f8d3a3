package androidx.lifecycle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection check of the app's screens: a() is true while the device reports an active
 * connection.
 */
public class q_2 {
    public final Context context;

    public q_2(Context context, int unused) {
        this.context = context;
    }

    public boolean a() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

package media;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Keeps a connection to the media scanner; a path set in pendingPath before the connection is up
 * is scanned as soon as it is.
 */
public final class MediaScannerHelper implements MediaScannerConnection.MediaScannerConnectionClient {
    public final MediaScannerConnection connection;

    /**
     * Only scanned by onMediaScannerConnected. A path set after the connection is up is not
     * scanned by this class.
     */
    public String pendingPath;

    public String pendingMimeType;

    public MediaScannerHelper(Activity activity) {
        connection = new MediaScannerConnection(activity, this);
        // connect returns at once; onMediaScannerConnected follows later.
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (pendingPath != null) {
            connection.scanFile(pendingPath, pendingMimeType);
            // Cleared so a later reconnect does not scan the same path again.
            pendingPath = null;
            pendingMimeType = null;
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // nothing waits for the scan to finish
    }
}

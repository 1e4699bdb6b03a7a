package app.net;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Opens an {@link HttpURLConnection}.
 */
public interface HttpConnectionOpener {

    /**
     * Opens the connection.
     */
    HttpURLConnection openConnection2(Uri uri) throws IOException;
}

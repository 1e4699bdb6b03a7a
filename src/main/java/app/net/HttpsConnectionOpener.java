/*
 * Opens HttpURLConnections for https URIs only, with a 15-second connect timeout, a 10-second read
 * timeout and redirects not followed; it keeps no per-call state.
 */
package app.net;

import android.net.Uri;

import net.openid.appauth.Preconditions;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * Opens {@link HttpURLConnection}s with the proper settings.
 */
public final class HttpsConnectionOpener implements HttpConnectionOpener {

    public static final HttpsConnectionOpener INSTANCE = new HttpsConnectionOpener();

    public static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);
    public static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);

    @Override
    public final HttpURLConnection openConnection2(Uri url) throws IOException {
        Preconditions.checkNotNull(url, "url must not be null");
        // The scheme test is exact and case-sensitive, so a URI whose scheme is "HTTPS" is
        // rejected.
        Preconditions.checkArgument("https".equals(url.getScheme()), "only https connections are permitted");
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url.toString()).openConnection();
        urlConnection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        urlConnection.setReadTimeout(READ_TIMEOUT_MS);
        // A redirect comes back to the caller as the 3xx response itself and is not followed.
        urlConnection.setInstanceFollowRedirects(false);
        return urlConnection;
    }
}

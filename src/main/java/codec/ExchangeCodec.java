/*
 * Contract for writing an HTTP request and reading its response over an okhttp3 Connection. Bodies
 * go through the app's own Sink and Source.
 */
package codec;

import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Response.Builder;
import app.io.Sink;
import app.io.Source;

import java.io.IOException;

public interface ExchangeCodec {
    Connection connection();

    Sink createRequestBody(Request request, long contentLength);

    void finishRequest();

    void flushRequest();

    void cancel();

    /**
     * Only header writing and header reading declare IOException.
     */
    void writeRequestHeaders(Request request) throws IOException;

    Source openResponseBody(Response response);

    long reportedContentLength(Response response);

    Builder readResponseHeaders(boolean expectContinue) throws IOException;
}

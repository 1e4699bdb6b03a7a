package codec;

import connection.Connection;
import http.Request;
import http.Response;
import http.ResponseBuilder;
import app.io.Sink;
import app.io.Source;

import java.io.IOException;

/**
 * Codec for one request and response exchange. Only writeRequestHeaders and readResponseHeaders
 * declare the checked IOException.
 */
public interface ExchangeCodec {
    Connection connection();

    Sink createRequestBody(Request request, long contentLength);

    void finishRequest();

    void flushRequest();

    void cancel();

    void writeRequestHeaders(Request request) throws IOException;

    Source openResponseBody(Response response);

    long reportedContentLength(Response response);

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;
}

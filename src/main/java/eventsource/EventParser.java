/*
 * Holds parse state for text events read from an input stream: a buffered reader over the stream,
 * two byte buffers, and per-event fields such as pending data and the event and retry flags. reset
 * clears the per-event fields and shrinks buffers that grew past 1000 bytes, so one large event
 * does not leave oversized buffers behind.
 */
package eventsource;

import client.StreamClient;
import app.dispatch.TaskDelegate;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.net.URI;
import java.util.regex.Pattern;

public final class EventParser {
    /**
     * Matches only non-empty all-digit strings: 3000 matches, while -1, 1.5 and the empty string
     * do not.
     */
    public static final Pattern digitsPattern = Pattern.compile("^[\\d]+$");
    public ByteArrayOutputStream buffer;
    public ByteArrayOutputStream chunkBuffer;
    public boolean hasEvent;
    public boolean hasRetry;
    public final BufferedStreamReader reader;
    public String pendingData;
    public final URI uri;

    public String eventType;
    public String lastEventId;
    public PipedOutputStream pipeOut;
    public final StreamListener listener;
    public final StreamClient client;
    public final TaskDelegate headers;
    public boolean stopped;

    public EventParser(InputStream inputStream, URI uri, StreamListener listener, StreamClient client, int i, TaskDelegate taskDelegate) {
        // Reader buffer size has a floor of 200: a requested 64 becomes 200, while 4096 is kept.
        this.reader = new BufferedStreamReader(inputStream, Math.max(i, 200));

        this.listener = listener;
        this.uri = uri;
        this.client = client;
        this.headers = taskDelegate;
        this.buffer = new ByteArrayOutputStream(1000);
    }

    public final void reset() {
        this.hasEvent = false;
        this.hasRetry = false;
        this.pendingData = null;
        clearChunkBuffer();
        // size() counts bytes written: with 1500 bytes the buffer is replaced by a fresh
        // 1000-capacity one; with 500 it is reset and keeps its capacity.
        if (this.buffer.size() != 0) {
            if (this.buffer.size() > 1000) {
                this.buffer = new ByteArrayOutputStream(1000);
            } else {
                this.buffer.reset();
            }
        }
    }

    public final void clearChunkBuffer() {
        // chunkBuffer starts null, because the constructor never creates it, and an oversized one
        // is dropped back to null instead of being reset.
        if (this.chunkBuffer != null) {
            if (this.chunkBuffer.size() > 1000) {
                this.chunkBuffer = null;
            } else {
                this.chunkBuffer.reset();
            }
        }
    }
}

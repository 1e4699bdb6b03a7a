/*
 * Receives a stream's plain messages, named events and errors through three callbacks.
 */
package eventsource;

public interface StreamListener {
    void onMessage(String message);
    void onError(Exception exception);
    void onEvent(String name, StreamEvent event);
}

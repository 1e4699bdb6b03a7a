/*
 * Exposes an extension receiver, typed as ReceiverParameter, as its only member.
 */
package app.tv.ui;

public interface ReceiverHolder {
    ReceiverParameter getExtensionReceiver();
}

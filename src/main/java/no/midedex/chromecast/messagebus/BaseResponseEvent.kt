/*
 * Sealed root type that incoming JSON messages are decoded into, one subtype per message kind.
 */
package no.midedex.chromecast.messagebus

sealed class BaseResponseEvent

/*
 * Event hierarchy; TracksChanged is abstract, so only its subclasses are instantiated.
 */
package no.midedex.player

sealed class PlayerEvent {
    abstract class TracksChanged : PlayerEvent()
}

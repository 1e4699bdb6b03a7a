/*
 * Closed set of player commands; the only one defined here is a play/pause toggle.
 */
package no.midedex.chromecast.models

sealed class PlayerAction {
    object PlayPause : PlayerAction();
}

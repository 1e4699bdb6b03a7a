/*
 * States the cover page view model picks for its play button.
 */
package no.midedex.ui.coverpage

enum class PlayButtonState {
    UNAUTHENTICATED,
    NOT_IN_SUBSCRIPTION,
    RENTAL,
    RENTAL_CONTINUE_WATCHING,
    CONTINUE_WATCHING,
    PLAY,
    EXTERNAL,
    UNAVAILABLE,
}

/*
 * Three display modes: hidden, expanded or minified.
 */
package no.midedex.chromecast.models

enum class CastUIState {
    HIDDEN,
    EXPANDED,
    MINIFIED
}

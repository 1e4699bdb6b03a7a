/*
 * Enumerates the two values, HIDDEN and SHOW, a menu state can take.
 */
package no.midedex.ui.startpage

enum class MoreMenuState {
    HIDDEN, SHOW
}

/*
 * Declares the actions that are passed, together with a title, to the adapter's altAction
 * callback.
 */
package no.midedex.app.startpage

enum class Action {
    SHOW_MORE_MENU
}

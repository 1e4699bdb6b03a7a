/*
 * Names the two widget kinds, EPG and SHORTCUT.
 */
package no.midedex.app.widget

enum class Widget {
    EPG, SHORTCUT
}

/*
 * Four alert kinds, each given its own colour, icon and description by AlertView.
 */
package no.midedex.app.alert

enum class AlertType {
    CONFIRMATION,
    INFO,
    ERROR,
    WARNING,
}

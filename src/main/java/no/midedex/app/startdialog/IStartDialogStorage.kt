package no.midedex.app.startdialog

/**
 * An abstraction for where to store that users has seen the start dialog
 */
interface IStartDialogStorage {
    /**
     * If the start dialog should be shown.
     */
    fun showStartDialog(): Boolean

    /**
     * Store that the start dialog is seen and does not have to be shown again
     */
    fun storeShouldShowStartDialog()
}

/*
 * Decides which prompts may appear. Only the rate-this-app check consults storage, and the other
 * two checks return false for any input.
 */
package no.midedex.app.feedback

import no.midedex.app.startdialog.IStartDialogStorage
import no.midedex.utils.Brand

object FeedbackUtils {
    fun shouldShowRateThisApp(feedbackStorage: IFeedbackStorage, brand: Brand): Boolean {
        return feedbackStorage.shouldShowRateThisApp()
    }

    fun shouldShowFeedbackDialog(feedbackStorage: IFeedbackStorage, brand: Brand): Boolean {
        return false
    }

    fun shouldShowStartDialog(startDialogStorage: IStartDialogStorage, brand: Brand): Boolean {
        return false
    }
}

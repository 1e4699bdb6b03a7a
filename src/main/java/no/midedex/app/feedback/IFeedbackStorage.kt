/*
 * Contract for storing when feedback prompts become due and whether they are switched off.
 */
package no.midedex.app.feedback

interface IFeedbackStorage {
    fun storeFeedbackDate()
    fun disableFeedback()
    fun getFeedbackDate(): Long?
    fun shouldShowFeedback(): Boolean
    fun shouldShowRateThisApp(): Boolean
}

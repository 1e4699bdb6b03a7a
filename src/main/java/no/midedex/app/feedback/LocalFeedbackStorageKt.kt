/*
 * Preference keys and the delay in days used by LocalFeedbackStorage.
 */
@file:JvmName("LocalFeedbackStorageKt")

package no.midedex.app.feedback

const val FEEDBACK_POPUP_SHOWN = "FEEDBACK_POPUP_SHOWN"
const val SHOW_FEEDBACK_DATE = "SHOW_FEEDBACK_DATE"
const val DAYS_BEFORE_FEEDBACK = 5

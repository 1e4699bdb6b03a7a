/*
 * Keeps the feedback schedule in a private SharedPreferences file. storeFeedbackDate writes a due
 * time five days past the injected clock's current time, and the should-show checks compare the
 * clock against that time. disableFeedback sets a flag that blocks shouldShowFeedback but not
 * shouldShowRateThisApp. Until a date is stored, both checks return false.
 */
package no.midedex.app.feedback

import android.content.Context
import android.content.SharedPreferences

import java.util.Calendar

import no.midedex.utils.IClock

class LocalFeedbackStorage(private val context: Context, private val preferenceFile: String, private val clock: IClock) : IFeedbackStorage {
    private fun prefs(): SharedPreferences {
        return context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
    }

    override fun storeFeedbackDate() {
        val prefs = prefs().edit()
        val date = Calendar.getInstance()
        date.timeInMillis = clock.nowInMilliseconds().value
        // For example, a store at day 0, 12:00 saves day 5, 12:00. Calling it again moves the due
        // time forward.
        date.add(Calendar.DATE, DAYS_BEFORE_FEEDBACK)
        prefs.putLong(SHOW_FEEDBACK_DATE, date.timeInMillis)
        prefs.apply()
    }

    override fun disableFeedback() {
        val prefs = prefs().edit()
        prefs.putBoolean(FEEDBACK_POPUP_SHOWN, true)
        prefs.apply()
    }

    override fun getFeedbackDate(): Long? {
        val date = prefs().getLong(SHOW_FEEDBACK_DATE, -1.toLong())
        // A missing key yields the -1 default, which becomes null, meaning no date has been
        // stored.
        if (date < 0) {
            return null
        }
        return date
    }

    override fun shouldShowFeedback(): Boolean {
        if (hasPopupBeenShown())
            return false

        return fiveDaysHasPassed()
    }

    override fun shouldShowRateThisApp(): Boolean {
        return fiveDaysHasPassed()
    }

    private fun fiveDaysHasPassed(): Boolean {
        val showFeedbackDate = getFeedbackDate()

        if (showFeedbackDate != null) {
            // Compared against the injected clock, the same one used when storing.
            val now = Calendar.getInstance()
            now.timeInMillis = clock.nowInMilliseconds().value
            val fiveDaysFromOpen = Calendar.getInstance()
            fiveDaysFromOpen.timeInMillis = showFeedbackDate
            // The comparison is strict, so at exactly the stored millisecond the result is still
            // false.
            return now.after(fiveDaysFromOpen)
        }

        return false
    }

    private fun hasPopupBeenShown(): Boolean {
        return prefs().getBoolean(FEEDBACK_POPUP_SHOWN, false)
    }
}

/*
 * Remembers in a private SharedPreferences file whether the start dialog was seen.
 */
package no.midedex.app.startdialog

import android.content.Context

class LocalStartDialogStorage(val context: Context, private val preferenceFile: String) :
    IStartDialogStorage {

    private fun prefs() = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)

    override fun showStartDialog(): Boolean {
        // Defaults to true, so the dialog shows until storeShouldShowStartDialog writes false.
        return prefs().getBoolean(SHOW_START_DIALOG, true)
    }

    override fun storeShouldShowStartDialog() {
        val editor = prefs().edit()
        editor.putBoolean(SHOW_START_DIALOG, false)
        editor.apply()
    }
}

/*
 * Keeps the version number in a private SharedPreferences file named by the caller.
 */
package no.midedex.app.version.versionstorage

import android.content.Context
import android.content.SharedPreferences

class LocalVersionStorage(val context: Context, private val preferenceFile: String) : IVersionStorage {
    private fun prefs(): SharedPreferences = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE)
    /**
     * A missing key reads as 0, which UpdateAssistant treats as an initial install.
     */
    override fun getVersion(): Int? = prefs().getInt(VERSION_NUMBER, 0)
    override fun setVersion(versionNumber: Int) = with(prefs().edit()) {
        putInt(VERSION_NUMBER, versionNumber)
        // apply commits asynchronously, so a read that comes right afterwards still sees the new
        // value in memory.
        apply()
    }
}

@Suppress("ConstPropertyName")
const val VERSION_NUMBER = "VERSION_NUMBER"

/*
 * Reads preferences left by the RN app from two files: language choices from USER_PREFERENCES and
 * app-hop flags from shared_preferences. It can also wipe both files.
 */
package no.midedex.app.version.versionstorage

import android.content.Context
import android.content.SharedPreferences
import no.midedex.api.models.title.EvteTixProvider

class RNLocalStorage(val context: Context) {
    private fun prefs(): SharedPreferences = context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
    private fun userPrefs(): SharedPreferences = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE)

    fun getAudioLang(): String? = userPrefs().getString(AUDIO_LANG, null)
    fun getTextLang(): String? = userPrefs().getString(TEXT_LANG, null)
    fun getAppHopping(contentProvider: EvteTixProvider, type: String = "login_warning.seen"): String? {
        // For example, a providerId of "x" with the default type gives the key
        // apphopping.x.login_warning.seen.
        return prefs().getString("apphopping.${contentProvider.providerId}.$type", null)
    }

    /**
     * Empties both whole files, not only the keys read here.
     */
    fun clear() {
        prefs().edit().clear().apply()
        userPrefs().edit().clear().apply()
    }
}

@Suppress("ConstPropertyName")
private const val AUDIO_LANG = "AUDIO_LANG"
@Suppress("ConstPropertyName")
private const val TEXT_LANG = "TEXT_LANG"

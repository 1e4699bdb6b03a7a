/*
 * Names the preference files opened by the storage repositories and their migrations.
 */
package no.midedex.utils.preference_storage

object Names {
    const val SETTINGS = "prefs"
    const val USER_APP_DATA = "user_app_data"
    const val APP_HOP_RECORDER = "apphopping_storage"
    const val ONBOARDING = "onboarding"
}

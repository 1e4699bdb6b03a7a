/*
 * Defines the DataStore preference keys used by UserAppDataRepository and its migration; the
 * expiration key holds a Long, and the other four hold strings.
 */
package no.midedex.api.oauth

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

val OAUTH_TOKEN = stringPreferencesKey("OAUTH_TOKEN")
val OAUTH_REFRESH_TOKEN = stringPreferencesKey("OAUTH_REFRESH_TOKEN")
val OAUTH_ID_TOKEN = stringPreferencesKey("OAUTH_ID_TOKEN")
val OAUTH_TOKEN_EXPIRATION = longPreferencesKey("OAUTH_TOKEN_EXPIRATION")
val INSTALLATION_ID = stringPreferencesKey("InstallationId")

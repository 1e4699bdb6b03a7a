/*
 * Saves OAuth token fields and an installation id in preference storage backed by
 * UserAppDataStore, and reads them back as Flows. storeToken writes the four token keys in order
 * and waits for each edit to finish, and clearToken deletes the same keys. The expiry is saved as
 * an absolute millisecond time taken from the clock, and hasTokenExpired compares it with the
 * clock's current time.
 */
package no.midedex.api.oauth

import android.content.Context
import app.time.AlarmScheduler
import app.time.CoroutineScopeProvider
import app.time.Seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import no.midedex.api.TokenDecoder
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.preferenceStorage.PreferenceStorage
import no.midedex.utils.preferenceStorage.UserAppDataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import java.util.UUID

class UserAppDataRepository(context: Context, private val clock: AlarmScheduler, dispatcherProvider: CoroutineScopeProvider = DefaultDispatcherProvider()) : PreferenceStorage(context, dispatcherProvider) {

	suspend fun storeToken(token: Token) {
		this.edit(OAUTH_TOKEN, token.access_token).join()
		this.edit(OAUTH_REFRESH_TOKEN, token.refresh_token).join()
		// A missing id token is stored as an empty string, which is the same default idToken reads
		// back.
		this.edit(OAUTH_ID_TOKEN, token.id_token ?: "").join()
		// expires_in is in seconds and is added to the current time in milliseconds; for example,
		// now = 1,000,000 ms and expires_in = 3600 gives 4,600,000.
		this.edit(OAUTH_TOKEN_EXPIRATION, clock.now().millis + Seconds(token.expires_in.toLong()).toMilliseconds().millis).join()
	}

	suspend fun clearToken(){
		this.delete(OAUTH_TOKEN).join()
		this.delete(OAUTH_REFRESH_TOKEN).join()
		this.delete(OAUTH_ID_TOKEN).join()
		this.delete(OAUTH_TOKEN_EXPIRATION).join()
	}

	override fun store(): UserAppDataStore {
		return UserAppDataStore.INSTANCE
	}

	// Moves the stored keys over from the "prefs" shared preferences.
	override fun migrations() = { context: Context ->
		listOf(
			SharedPreferencesMigration(context, "prefs",
				setOf(OAUTH_TOKEN.name, OAUTH_REFRESH_TOKEN.name, OAUTH_ID_TOKEN.name, OAUTH_TOKEN_EXPIRATION.name, INSTALLATION_ID.name))
		)
	}

	/**
	 * Returns true when the stored expiration is earlier than now; when nothing is stored, the
	 * default of -1 counts as expired.
	 */
	suspend fun hasTokenExpired(): Boolean = tokenExpiration().first() >= clock.now().millis == false

	fun tokenExpiration() = this.get(OAUTH_TOKEN_EXPIRATION, -1L)

	/**
	 * Retrieves the stored access token.
	 *
	 * @return A Flow emitting the access token.
	 */
	fun accessToken(): Flow<String?> {
		return this.get(OAUTH_TOKEN)
	}

	fun refreshToken(): Flow<String?> {
		return this.get(OAUTH_REFRESH_TOKEN)
	}

	fun idToken(): Flow<String> {
		return this.get(OAUTH_ID_TOKEN, "")
	}

	suspend fun useOldAuthService(): Boolean{
		 // With no stored access token, the result is false and no decoding is done.
		 return accessToken().first()?.let {
			TokenDecoder.oldTokenVersion(it)
		 } ?: false
	}

	suspend fun isInternalTest(): Boolean {
		return accessToken().first()?.let {
			TokenDecoder.isInternalTest(it)
		} ?: false
	}

	suspend fun installationId(): Flow<String> {
		if (this.exists(INSTALLATION_ID)) {
			return this.get(INSTALLATION_ID, "")
		}
		val id = UUID.randomUUID().toString();
		// This edit is not awaited, so the new id is returned directly through flowOf.
		this.edit(INSTALLATION_ID, id)
		return flowOf(id)
	}
}

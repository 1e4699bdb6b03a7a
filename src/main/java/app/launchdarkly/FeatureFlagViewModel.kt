/*
 * Holds the current values of three feature flags as observable state for the UI and reads them
 * from the shared LaunchDarkly client. updateFlag takes one flag key, evaluates that flag and
 * writes the result into the matching holder. flagKeys is the list that callers walk to register
 * flagListener and to run the initial updateFlag calls, and onCleared walks it again to
 * unregister. getClient returns null when no client exists, so each step just skips its work or
 * falls back to a default.
 */
package app.launchdarkly

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.time.PlayerType
import app.logging.Logger
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient

/**
 * ViewModel holding the state of the LaunchDarkly feature flags.
 */
class FeatureFlagViewModel : ViewModel() {
    /**
     * This is Compose state written directly through .value, while the other two holders use
     * LiveData postValue. The structural equality policy means assigning an equal string does not
     * trigger recomposition.
     */
    val testingFlag: MutableState<String> = mutableStateOf("", structuralEqualityPolicy())
    val playerType: MutableLiveData<PlayerType> = MutableLiveData(PlayerType.Default)
    val securityLevelL3: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Any key added here also needs a branch in updateFlag. Without one, the else branch silently
     * ignores it, even though a listener is still registered for it.
     */
    val flagKeys: List<String> = listOf(
        "android-testing",
        "android-player-type",
        "android-player-security-level-l3",
    )
    val flagListener =
        FlagListener(this)

    companion object {
        // LDClient.get() throws until LDClient.init has run. Catching the exception turns that
        // case into null, so callers can use safe calls.
        fun getClient(): LDClient? {
            return try {
                LDClient.get()
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun onCleared() {
        val client = getClient()

        if (client != null) {
            for (flagKey in flagKeys) {
                // The same flagListener instance that was registered is removed for each key.
                client.unregisterFeatureFlagListener(flagKey, flagListener)
            }
        }
    }


    fun updateFlag(key: String) {
        when (key) {
            "android-testing" -> {
                // The elvis fallback gives an empty string when there is no client and also when
                // stringValue() returns null.
                val value = getClient()?.let { client ->
                    val flag = client.jsonValueVariationDetail(
                        key,
                        LDValue.of("")
                    )
                    flag.value.stringValue()
                } ?: ""
                testingFlag.value = value
            }

            "android-player-type" -> {
                getClient()?.let { client ->
                    val flag = client.jsonValueVariationDetail(
                        key,
                        LDValue.of("")
                    )
                    // return@let leaves only the lambda, so a missing string value leaves
                    // playerType unchanged.
                    val value = flag.value.stringValue() ?: return@let

                    Logger.log("Player flag: $value")

                    // Matching is exact and case-sensitive against enum names. For example,
                    // "default" or an unknown name maps to PlayerType.Default.
                    val type = PlayerType.entries.find { it.name == value } ?: PlayerType.Default

                    // postValue queues the update for the main thread, so observers may see only
                    // the latest of several quick posts.
                    playerType.postValue(type)
                }
            }

            "android-player-security-level-l3" -> {
                getClient()?.let { client ->
                    val flag = client.jsonValueVariationDetail(
                        key,
                        LDValue.of(false)
                    )
                    val value = flag.value.booleanValue()

                    Logger.log("Security level L3 flag: $value")
                    securityLevelL3.postValue(value)
                }
            }

            else -> {}
        }
    }
}

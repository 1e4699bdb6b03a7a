/*
 * Builds a LaunchDarkly context from customer and device attributes. If a client is already
 * running, it identifies that client with the context. Otherwise it starts a client and registers
 * the view model's listener on every flag key. Either way, each flag is then read once into the
 * view model, so its state is filled before any change arrives. Listeners are registered only on
 * the start-up path, so repeated calls with a running client add no duplicates.
 */
package app.launchdarkly

import android.app.Application
import app.logging.Logger
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import kotlinx.coroutines.CoroutineScope

class LaunchDarklyInitializer(
    private val customerId: String?,
    private val requestClient: AppPlatform,
    private val requestClientVersion: String,
    private val deviceModel: String,
    private val deviceType: DeviceCategory,
    private val manufacturer: String,
    private val osVersion: String,
    private val isRegistered: Boolean,
    private val application: Application,
    private val viewModel: FeatureFlagViewModel,
) {

    fun initialize(scope: CoroutineScope) {
        with(viewModel) {
            // A null customerId marks the context anonymous and falls back to a fixed key shared
            // by every unauthenticated user.
            val anonId = customerId == null
            // CustomerType depends only on isRegistered, not on whether customerId is null.
            val loggedInType = if (isRegistered) CustomerUser.INSTANCE else EmployeeUser.INSTANCE
            val contextKey = customerId ?: AttributeKey.NotAuthenticatedUser.value

            val userBuilder = LDContext.builder(contextKey)
            // This repeats the context key, so anonymous contexts carry the shared unauthenticated
            // key here.
            userBuilder.set("CustomerNumber", LDValue.of(contextKey))
            userBuilder.set("Brand", LDValue.of("ExampleTV"))
            userBuilder.set("RequestClient", LDValue.of(requestClient.name))
            userBuilder.set("DeviceModel", LDValue.of(deviceModel))
            userBuilder.set("DeviceType", LDValue.of(deviceType.name))
            userBuilder.set("Manufacturer", LDValue.of(manufacturer))
            userBuilder.set("OsVersion", LDValue.of(osVersion))
            userBuilder.set("RequestClientVersion", LDValue.of(requestClientVersion))
            userBuilder.set("CustomerType", loggedInType.toLdValue())

            userBuilder.anonymous(anonId)

            val user: LDContext = userBuilder.build()

            val mobileKey = "YOUR_LAUNCHDARKLY_MOBILE_KEY"

            try {
                // LDClient.get() throwing is what routes control into the initialisation branch
                // below.
                LDClient.get().identify(user)
            } catch (e: Exception) {
                // Client not initialised yet: start it and subscribe to flag changes
                try {
                    // AutoEnvAttributes.Enabled lets the SDK add device and application attributes
                    // to the context on its own.
                    val ldConfig: LDConfig = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Enabled)
                        .mobileKey(mobileKey)
                        .build()
                    LDClient.init(application, ldConfig, user)
                } catch (initError: Exception) {
                    // The failure is only logged, so the code carries on. In that case getClient
                    // below returns null and no listeners are registered.
                    Logger.error(initError, "LaunchDarkly failed to initialise")
                }

                // The client is fetched again instead of being taken from init. A null result
                // means initialisation failed.
                val client = FeatureFlagViewModel.getClient()
                if (client != null) {
                    for (key in flagKeys) {
                        client.registerFeatureFlagListener(key, flagListener)
                    }
                }
            }

            // This runs on both paths. With no client, testingFlag is set to an empty string and
            // the LiveData values keep what they already held.
            for (key in flagKeys) {
                updateFlag(key)
            }

            // When no client is available, versionName is null and the message logs the text
            // "null".
            val versionName = if (FeatureFlagViewModel.getClient() != null) "5.0.0" else null
            Logger.log("Running LaunchDarkly $versionName")
        }
    }
}

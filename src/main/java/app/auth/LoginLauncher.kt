/*
 * Prepares for login by fetching the OpenID configuration through AuthModule and reporting the
 * outcome to the optional callback: null on success, or the AuthorizationException on failure.
 * When the warmup flag is set, it first binds the custom tabs service. The fetched configuration
 * itself is not kept here.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import customtabs.CustomTabsConnection
import net.openid.appauth.AuthorizationException
import no.midedex.app.authentication.AuthModule

class LoginLauncher(
    isWarmup: Boolean,
    authModule: AuthModule,
    autoLoginState: AuthenticatorSetup,
    errorCallback: ((AuthorizationException?) -> Unit)?
) {
    private val module: AuthModule
    private val authParams: AuthenticatorSetup
    private val onResult: ((AuthorizationException?) -> Unit)?
    private val useCustomTabs: Boolean

    init {
        this.module = authModule
        this.authParams = autoLoginState
        this.onResult = errorCallback
        this.useCustomTabs = isWarmup
    }

    suspend fun run() {
        if (useCustomTabs) {
            // Bind Chrome's custom tabs service ahead of the login
            val connection = CustomTabsConnection(
                module, 1
            )
            val context: Context = module.context
            connection.a = context.applicationContext
            val intent = Intent("android.support.customtabs.action.CustomTabsService")
            if (!TextUtils.isEmpty("com.android.chrome")) {
                intent.setPackage("com.android.chrome")
            }
            // Binding starts before the configuration fetch and is not undone if that fetch fails.
            context.bindService(intent, connection, 33)
        }
        try {
            AuthModule.fetchConfiguration(module, authParams)
            if (onResult != null) {
                onResult(null)
            }
        } catch (ex: AuthorizationException) {
            Vc.b_2.a.i(ex, "Failed to fetch config .well-known/openid-configuration")
            if (onResult != null) {
                onResult(ex)
            }
        }
    }
}

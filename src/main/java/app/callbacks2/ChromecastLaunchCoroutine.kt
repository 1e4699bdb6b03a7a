/*
 * Fetches a channel through the TV API's request cache and, if one arrives, either starts F_2.M
 * with the authenticator and the channel's service name or shows the start-over dialog.
 * Authenticated users get the dialog with a callback chosen by whether the cast controller is
 * already playing. Whenever a channel loads, the page's dialog state is then set to PAGE.
 */
package app.callbacks2

import android.content.Context
import app.cast.isPlaying
import app.player2.ErrorToastHandler
import app.sylelia.ScreenActions
import app.sylelia.ScreenKind
import app.time.EpochSeconds
import app.tornetro.TvodActionCallback
import app.utils.showStartOverDialog
import com.launchdarkly.sdk.android.F_2
import kotlinx.coroutines.flow.flowOn
import no.midedex.api.successOrNull
import no.midedex.app.supercoverpage.SyleLiaPage

suspend fun SyleLiaPage.launchChromecast(
    channelId: String,
    context: Context,
    castController: EpochSeconds,
) {
    val tvApi = providerRepository.tvApi
    val channel = tvApi.requestCache
        .get("SyleLiaPageRepository") { getChannel(channelId) }
        .flowOn(G9.K_2.a)
        .successOrNull()
    // A failed or empty request yields null from successOrNull, and the function then does nothing
    // at all.
    channel?.let { channel ->
            val authenticator = this.authenticator
            val cast = this.castControllerLazy.value
            if (!authenticator.isAuthenticated()) {
                F_2.M(context, authenticator, channel.serviceName)
            } else {
                // Both dialog calls pass the same castController value and a null second argument;
                // only the callback object differs.
                if (cast.isPlaying) {
                    val errorHandler = ErrorToastHandler(context, 1)
                    context.showStartOverDialog(
                        castController,
                        null,
                        TvodActionCallback(cast, channel, errorHandler, castController, 4)
                    )
                } else {
                    context.showStartOverDialog(
                        castController,
                        null,
                        ScreenActions(channel, castController, this, 8)
                    )
                }
            }

            providerRepository.dialogState.value = ScreenKind.PAGE
    }
}

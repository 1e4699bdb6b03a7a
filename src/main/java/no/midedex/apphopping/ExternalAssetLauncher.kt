/*
 * Sends the user to an external streaming app for a title, either to the Play Store to install it
 * or straight into playback through a view intent. Both paths first track a launch event, flagged
 * as installed or not installed. Playback also reports the title's evteTix link on the IO
 * dispatcher before starting the activity, so it must be called from a coroutine.
 */
package no.midedex.apphopping

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.withContext
import no.midedex.analytics.Analytics
import no.midedex.analytics.ExternalAppTrackingHelper
import no.midedex.analytics.events.AppInstalled
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.models.title.EvteTixLinks
import no.midedex.api.models.title.Title
import no.midedex.utils.DefaultDispatcherProvider
import no.midedex.utils.DispatcherProvider
import no.midedex.utils.goToPlayStore

class ExternalAssetLauncher(
    private val context: Context,
    private val analytics: Analytics,
    private val absoluteApi: ApiWrapper<AbsoluteApi>,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) {
    fun downloadExternalApp(
        clientSpecificLinks: ClientSpecificEvteTixLinks,
        evteTixLinks: EvteTixLinks
    ) {
        ExternalAppTrackingHelper.trackLaunchExternalApp(
            analytics,
            AppInstalled.NOT_INSTALLED,
            evteTixLinks
        )
        // Only the store listing for appId is opened here; playback has to be started later
        // through playExternalAsset.
        context.goToPlayStore(clientSpecificLinks.appId)
    }

    suspend fun playExternalAsset(
        asset: Title,
        clientSpecificLinks: ClientSpecificEvteTixLinks,
        evteTixLinks: EvteTixLinks
    ) {
        ExternalAppTrackingHelper.trackLaunchExternalApp(
            analytics,
            AppInstalled.INSTALLED,
            evteTixLinks
        )
        // Reported only when the title carries an evteTix link; this suspends on the IO
        // dispatcher until fireAndForget returns, so the report is sent before the intent starts.
        asset._links.evteTix?.let {
            withContext(dispatcherProvider.io()) { absoluteApi.fireAndForget("ExternalAssetLauncher") { reportEvteTix(it.href) } }
        }
        // If no installed app handles this URI, startActivity throws ActivityNotFoundException,
        // which this method does not catch.
        Intent(Intent.ACTION_VIEW, Uri.parse(clientSpecificLinks.playbackUri)).apply {
            // The context may not be an Activity, and starting an activity from such a context
            // needs NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.let {
            context.startActivity(it)
        }
    }
}

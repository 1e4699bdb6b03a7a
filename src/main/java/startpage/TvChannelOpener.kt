/*
 * Asks the page's channel selector for a channel, then navigates to the to_epg_screen destination
 * with that channel's channelId and a null startOffset, or shows a long toast when no channel is
 * returned.
 */
package startpage

import android.widget.Toast
import bundles.buildBundle
import no.midedex.app.R
import no.midedex.app.startpage.StartPage
import uikit.navigateToDestination

suspend fun StartPage.openTvChannel() {
    val channel = channelSelector.value.selectChannel()
    if (channel != null) {
        navigateToDestination(
            R.id.to_epg_screen,
            buildBundle("channelId" to channel.channelId, "startOffset" to null)
        )
    } else {
        Toast.makeText(k(), 2131952363, Toast.LENGTH_LONG).show()
    }
}

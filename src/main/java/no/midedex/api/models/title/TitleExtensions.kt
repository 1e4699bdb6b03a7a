package no.midedex.api.models.title

import android.net.Uri
import no.midedex.api.Logo
import no.midedex.api.getProviderLogo
import app.time.EpochMillis
import app.time.EpochSeconds
import app.time.Seconds
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

// How long a title counts as new, in milliseconds.
val DAYS_WHILE_TITLE_IS_NEW = TimeUnit.DAYS.toMillis(10L)

/**
 * Defaults to the square SVG logo.
 */
fun Title.getProviderImage(logo: Logo = Logo.LOGO_SVG_SQUARE): Uri {
    return originChannel.getProviderLogo(logo)
}

// A linear title has started and ended less than two hours ago.
fun Title.inLiveBuffer(): Boolean {
    // Only linear titles have a live buffer.
    if(titleType != TitleType.Linear) return false
    // A broadcast that has not started yet is not in the buffer.
    if(Date().before(broadcastedTime)) return false
    val twoHoursAgo = Calendar.getInstance().run {
        add(Calendar.HOUR, -2)
        time
    }
    // True while the broadcast is running or ended within the last two hours.
    if(!twoHoursAgo.before(broadcastTimeEnd)) return false

    return true
}

/**
 * Negative once the end has passed. For example, an end of 1000 and a current time of 400 give
 * 600.
 */
fun Title.secondsToBroadcastTimeEnd(currentTime: EpochSeconds): Seconds = EpochMillis(broadcastTimeEnd).toEpochSeconds().let {
    it difference currentTime
}

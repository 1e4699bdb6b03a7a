package no.midedex.api.dtoModels.epg.models

import com.google.android.gms.internal.cast.toTimestamp

import gl.Clock
import gl.Seconds
import gl.SystemClock
import gl.formatted

import com.squareup.moshi.JsonClass

import java.util.Date

import no.midedex.api.models.card.Card
import no.midedex.api.models.card.EpgGridAssetLinks

@JsonClass(generateAdapter = true)
/**
 * Represents a program in the EPG Grid.
 */
data class Program(
    // HATEOAS Link to broadcast media asset for the program
    val _links: EpgGridAssetLinks?,
    // Date and time for when the program starts
    val broadcastedTime: Date,
    // Date and time for when the program ends
    val broadcastedTimeEnd: Date,
    // Details of the program
    val card: Card?,
    val isExternalCatchup: Boolean?,
) {
    /**
     * Time range represented as formatted start and end joined by " - "
     */
    fun broadcastRange(): String =
        "${broadcastedTime.formatted()} - ${broadcastedTimeEnd.formatted()}"

    /**
     * Transforms two dates into the difference measured in seconds.
     */
    fun duration(): Seconds {
        // Example: a 90-minute program gives 5,400,000 ms, so 5400 seconds.
        val difference = broadcastedTimeEnd.toTimestamp() - broadcastedTime.toTimestamp()
        return Seconds(difference.millis / 1000)
    }

    /**
     * Both bounds are exclusive, so the exact start or end instant is not counted as broadcasting.
     */
    fun broadcastedAt(date: Date) = date.after(broadcastedTime) && date.before(broadcastedTimeEnd)

    fun isBroadcastAvailable(): Boolean {
        // A missing card or missing behaviors both count as unavailable, as does an empty list.
        val behaviors = card?.behaviors ?: return false
        return behaviors.isNotEmpty()
    }

    /**
     * Pass a fixed Clock to check liveness against a chosen instant instead of the system time.
     */
    fun isLiveAsset(clock: Clock = SystemClock()) = broadcastedAt(clock.instant().date())
}

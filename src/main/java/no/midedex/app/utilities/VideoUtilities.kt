/*
 * Turns a video rendition's height and bitrate into a quality label with an estimated data use per
 * hour. mapVideoQuality picks the string resource and a PLUS or NORMAL marker from height bands.
 * It gets the hourly figure from calculateGbPerHour.
 */
package no.midedex.app.utilities

import android.content.Context
import no.midedex.app.R

const val NORMAL = ""
const val PLUS = "+"

/**
 * Converts a bitrate in bits per second to gigabytes per hour.
 */
const val BIT_TO_GIGABYTE_PER_HOUR = 4.1909515857696533e-07

/**
 * Extra consumption for audio, in gigabytes per hour.
 */
const val AUDIO_CONSUMPTION_ESTIMATE = 0.08

fun mapVideoQuality(context: Context, height: Int, bandwidth: Long): String {
    val consumptionPerHour = calculateGbPerHour(bandwidth)

    // The bands are, top down: 1080 and above (high, PLUS), 720 (high, NORMAL), 540 (medium,
    // PLUS), 360 (medium, NORMAL), and anything lower (low, no marker argument). For example, a
    // height of 600 gives medium with PLUS.
    return when {
        height >= 1080 -> context.getString(
            R.string.video_consumption_high,
            PLUS,
            height,
            consumptionPerHour,
        )

        height >= 720 -> context.getString(
            R.string.video_consumption_high,
            NORMAL,
            height,
            consumptionPerHour,
        )

        height >= 540 -> context.getString(
            R.string.video_consumption_medium,
            PLUS,
            height,
            consumptionPerHour,
        )

        height >= 360 -> context.getString(
            R.string.video_consumption_medium,
            NORMAL,
            height,
            consumptionPerHour,
        )

        else -> {
            context.getString(
                R.string.video_consumption_low,
                height,
                consumptionPerHour,
            )
        }
    }
}

fun calculateGbPerHour(bandwidth: Long): Double {
    // The audio estimate is always added, so a bandwidth of 0 still yields 0.08.
    val consumptionPerHour = bandwidth * BIT_TO_GIGABYTE_PER_HOUR + AUDIO_CONSUMPTION_ESTIMATE

    return consumptionPerHour
}

/*
 * Builds the short metadata strings shown under titles in lists, search results, episode rows and
 * detail pages. Most helpers collect optional parts, drop missing ones and join the rest with " ·
 * ". titleSeasonsDescription and shownTimeAgoFormatted are the shared building blocks. They supply
 * the season count and the relative broadcast time.
 */
package no.midedex.app.utilities

import android.content.Context
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.utils.TimeFormat
import no.midedex.utils.asHHMM
import no.midedex.utils.asRelativeText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun searchResultDescription(
    context: Context,
    title: Title
): String? {
    // The return type is nullable, but the delegate always returns a non-null string.
    return swimlaneDescription(context, title)
}

fun swimlaneDescription(context: Context, title: Title): String {
    val provider = title.providerName()
    // A production year of zero or below is treated as missing.
    val productionYear = title.productionYear?.takeIf { it > 0 }?.toString()
    val seasonsDescription = titleSeasonsDescription(context, title)
    val genres = if (title.genres.isNotEmpty()) {
        title.genres.joinToString()
    } else {
        null
    }

    val items = mutableListOf<String?>(provider)

    // The branches are checked in order. A non-linear movie gives year and genres. TVOD gives
    // seasons and genres. A live asset gives the "direct" label. Other linear titles give the
    // broadcast time. Anything else gives seasons, genres and year. The provider always comes
    // first.
    if (title.isMovie && !title.isLinear) {
        items.add(productionYear)
        items.add(genres)
    } else {
        if (title.isTVOD) {
            items.add(seasonsDescription)
            items.add(genres)
        } else {
            if (title.isLiveAsset()) {
                items.add(context.getString(R.string.direct))
            } else {
                if (title.isLinear) {
                    // Throws if a linear title has no broadcast time.
                    items.add(shownTimeAgoFormatted(context, title.broadcastedTime!!))
                } else {
                    items.add(seasonsDescription)
                    items.add(genres)
                    items.add(productionYear)
                }
            }
        }
    }

    // Example: provider "X", 2 seasons, no genres and year 0 give "X · " followed by the season
    // text.
    return items
        .filterNotNull()
        .filter { it.isNotEmpty() }
        .joinToString(" · ")
}

fun titleSeasonsDescription(
    context: Context,
    title: Title?
): String? {
    val seasons = title?.availableSeasons ?: 0
    // Returns null for a null title, a non-series, or zero seasons. Otherwise it picks the plural
    // form for the count.
    return if (title != null && title.isSeries && seasons > 0) {
        context.resources.getQuantityString(
            R.plurals.swimlane_seasons,
            seasons,
            seasons
        )
    } else {
        null
    }
}

fun episodeListItemMetaData(
    context: Context,
    title: Title?
): String? {
    // Linearity is checked before series, so a linear series shows its broadcast time rather than
    // its duration.
    return when {
        title?.isLinear == true -> {
            shownTimeAgoFormatted(context, title.broadcastedTime!!)
        }
        title?.isSeries == true -> {
            TimeFormat(no.midedex.utils.Seconds(title.duration.seconds)).asHumanReadable(context)
        }
        else -> {
            null
        }
    }
}

fun episodeAvailableDate(title: Title): String {
    return SimpleDateFormat(
        "d. MMMM HH:mm",
        Locale("no")
    ).format(
        title.broadcastedTime
    )
}

fun shownTimeAgoFormatted(
    context: Context,
    date: Date,
    currentDate: Date = Date(),
): String {
    // The relative-text call receives the date pattern to use.
    val shownDate = date.asRelativeText("EEEE d. MMMM")

    // The date must be strictly after currentDate to count as the future. An equal time gets the
    // past prefix.
    val prefix = if (date.after(currentDate)) {
        context.getString(R.string.program_in_future)
    } else {
        context.getString(R.string.program_in_past)
    }

    return "$prefix $shownDate ${date.asHHMM()}"
}

fun titleDetails(
    context: Context,
    title: Title?
): String {
    val items = mutableListOf<String>()

    // Only a year of zero is skipped here.
    title?.productionYear?.takeIf { it != 0 }?.let {
        items.add(it.toString())
    }

    val seasons = titleSeasonsDescription(context, title)
    if (seasons != null) {
        items.add(seasons)
    }

    val ageLimit = title?.ageLimit ?: 0

    // For example, an age limit of 12 is shown as "12+". With a null title, the result is an empty
    // string.
    if (ageLimit > 0) {
        items.add("$ageLimit+")
    }

    return items.joinToString(" · ")
}

fun broadcastTimeFormatted(title: Title): String {
    return "${title.broadcastedTime.asHHMM()} - ${title.broadcastTimeEnd.asHHMM()}"
}

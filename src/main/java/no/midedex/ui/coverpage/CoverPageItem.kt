/*
 * Turns a Title, plus an optional Series, into the texts, images and metadata that the cover page
 * shows. Many operations branch on the sealed variant (series, rental series, movie, rental movie,
 * catch-up, external asset), and external assets branch again on the title's isLinear and isSeries
 * flags. Metadata is built as HTML-like fragments by chaining the private String add extensions
 * onto an empty string, and is converted to Spanned only as the last step. Catch-up meta is the
 * path that reads the Series, scanning all its episodes for the next two broadcasts after now. The
 * class itself holds only the two read-only references it was built with.
 */
package no.midedex.ui.coverpage

import android.content.Context
import android.net.Uri
import android.text.Spanned

import java.util.Calendar
import java.util.Date
import java.util.Locale

import no.midedex.api.Logo
import no.midedex.api.getFullImageUri
import no.midedex.api.models.series.Series
import no.midedex.api.models.title.Title
import no.midedex.api.models.title.getProviderImage
import no.midedex.ui.R
import no.midedex.utils.asHHMM
import no.midedex.utils.asRelativeText
import no.midedex.utils.join
import no.midedex.utils.toSpanned

import timber.log.Timber

private const val noLineBreakSeparator = ""
private const val spaceSeparator = ": "
private const val nextLineSeparator = "<br\\>"
private const val withLineBreakSeparator = "<br\\><br\\>"
private const val MAX_PRICE_FOR_USING_VOUCHERS = 59

// Title keeps its duration as app.time.Seconds; the display format lives on no.midedex.utils.Seconds.
private fun app.time.Seconds.format() = no.midedex.utils.Seconds(seconds).format()

/**
 * Representation of assets, that can be mapped into the cover page design.
 */
sealed class CoverPageItem(
    val title: Title,
    val series: Series?
) {

  // Series variants fall back to the episode name only when seriesName is null, so an empty
  // seriesName is shown as is; catch-up and external assets also treat an empty seriesName as
  // missing and use the name.
  fun getDisplayTitle(): String = when (this) {
    is SeriesAsset -> title.seriesName ?: title.name
    is RentalSeries -> title.seriesName ?: title.name
    is Movie -> title.name
    is RentalMovie -> title.name
    is ExternalAsset, is Catchup -> title.seriesName?.takeIf { it.isNotEmpty() } ?: title.name
  }

  fun getEpisodeTitle() = title.name

  private fun isRental() = this is RentalSeries || this is RentalMovie

  // Only the two rental variants qualify, and a null price is never expensive; for example, price
  // 60 gives true, while 59 or null gives false.
  fun isExpensiveRental(): Boolean = isRental() && title.price != null && title.price!! > 59

  // Season and episode default to 1 when the title lacks them. Rental variants that are not
  // currently rented use the rental string, which also carries the price text. The result goes
  // through toSpanned so that markup in the string resources is rendered.
  fun getContinueWatchingText(context: Context): Spanned {
    val continueWatchingText = when (this) {
      is SeriesAsset -> context.getString(
          R.string.continue_watching_episode,
          title.season ?: 1,
          title.episode ?: 1
      )
      is RentalSeries -> if (title.isCurrentlyRented) {
        context.getString(
            R.string.continue_watching_episode,
            title.season ?: 1,
            title.episode ?: 1
        )
      } else {
        context.getString(
            R.string.continue_watching_episode_rental,
            title.season ?: 1,
            title.episode ?: 1,
            (title.getPriceText(context))
        )
      }
      is Movie -> context.getString(R.string.continue_watching)
      is RentalMovie -> if (title.isCurrentlyRented) {
        context.getString(R.string.continue_watching)
      } else {
        context.getString(R.string.continue_watching_rental, (title.getPriceText(context)))
      }
      is Catchup -> if (title.isSeries) {
        context.getString(
            R.string.continue_watching_episode,
            title.season ?: 1,
            title.episode ?: 1
        )
      } else {
        context.getString(R.string.continue_watching)
      }
      is ExternalAsset -> {
        // External assets have no dedicated text, so this branch logs an error naming the concrete
        // class and then shows the generic continue-watching text.
        Timber.e(
            "Showing 'continue watching' text on play button for an instance of ${javaClass.simpleName}. " +
                "This asset type requires special handling, and should never occur in this state. " +
                "Showing a sensible fallback text, but we can't guarantee that behaviour is correct. " +
                "This requires investigation."
        )
        context.getString(R.string.continue_watching)
      }
    }

    return continueWatchingText.toSpanned()
  }

  fun getPlayText(context: Context): Spanned {
    // Season and episode are resolved separately. For example, if watchNext has season 2 but no
    // episode and the title has episode 5, the result is season 2, episode 5. Catch-up ignores
    // watchNext and reads only the title's own values.
    val playText = when (this) {
      is SeriesAsset ->
            // Season/episode values from watchNext, when present, take precedence
        // over the ones on the asset itself
            context.getString(
            R.string.play_episode,
            title.watchNext?.season ?: title.season ?: 1,
            title.watchNext?.episode ?: title.episode ?: 1
        )
      is RentalSeries -> context.getString(
          R.string.play_episode_rental,
          title.watchNext?.season ?: title.season ?: 1,
          title.watchNext?.episode ?: title.episode ?: 1,
          title.getPriceText(context)
      )
      is Movie -> context.getString(R.string.play)
      is RentalMovie -> context.getString(
          R.string.play_rental,
          title.getPriceText(context)
      )
      is Catchup -> {
        if (title.isSeries) {
          context.getString(
              R.string.play_episode,
              title.season ?: 1,
              title.episode ?: 1
          )
        } else {
          context.getString(R.string.play)
        }
      }
      is ExternalAsset -> {
        // As in getContinueWatchingText, external assets log an error and fall back to the generic
        // play text.
        Timber.e(
            "Showing 'play' text on play button for an instance of ${javaClass.simpleName}. " +
                "This asset type requires special handling, and should never occur in this state. " +
                "Showing a sensible fallback text, but we can't guarantee that behaviour is correct. " +
                "This requires investigation."
        )
        context.getString(R.string.play)
      }
    }

    return playText.toSpanned()
  }

  // Returns null for non-rental variants, and also maps Uri.EMPTY to null so that callers only
  // need a null check.
  fun getRentalImage(width: Int, height: Int): Uri? {
    return if (this is RentalMovie || this is RentalSeries) {
      val path = title.getAssetImage(width, height)
      if (path != Uri.EMPTY) path else null
    } else null
  }

  // For a non-episode view, the series image is preferred and the title's image pack is the
  // fallback; episode views always use the title's image. Movie variants have no series, so they
  // always use the title image.
  fun getImage(width: Int, height: Int, isEpisode: Boolean): Uri? {
    val path = if (!isEpisode) series?.image ?: title.imagePackUri else title.imagePackUri
    return getFullImageUri(path, width, height)
  }

  fun getProviderImage(): Uri? {
    return title.getProviderImage(Logo.LOGO_SVG_SQUARE)
  }

  // Series variants prefer the series description over the episode one. Catch-up and external
  // assets decide by the isSeries flag rather than by their type.
  fun getDescription(): String? = when (this) {
    is SeriesAsset, is RentalSeries -> title.seriesDescription ?: title.description
    is Movie, is RentalMovie -> title.description
    is ExternalAsset, is Catchup -> if (title.isSeries) {
      title.seriesDescription ?: title.description
    } else {
      title.description
    }
  }

  fun getEpisodeDescription() = title.description

  fun isSeries() = title.isSeries

  // Catch-up shows its upcoming broadcast times here instead of directors. This uses the long form
  // by default.
  fun getCreatorsMeta(context: Context): Spanned = when (this) {
    is ExternalAsset -> getExternalCreatorsMeta(context)
    is SeriesAsset, is RentalSeries -> getSeriesCreatorsMeta(context)
    is Movie, is RentalMovie -> getMoviesCreatorsMeta(context)
    is Catchup -> getArchiveSideMetaFormatted(context)
  }

  // Adds only the directors block, with a ": " separator and the default double line break; it is
  // empty when there are no directors.
  private fun getMoviesCreatorsMeta(context: Context): Spanned =
      ""
          .addDirectors(context, ": ")
          .toSpanned()

  private fun getSeriesCreatorsMeta(context: Context): Spanned =
      ""
          .addSeriesDirectors(context, ": ")
          .toSpanned()

  // isLinear is checked before isSeries, so a linear series is treated as catch-up.
  private fun getExternalCreatorsMeta(context: Context): Spanned = when {
    title.isLinear -> getArchiveSideMetaFormatted(context)
    title.isSeries -> getSeriesCreatorsMeta(context)
    else -> getMoviesCreatorsMeta(context)
  }

  // longVersion switches between the full multi-block meta and a short contributors-only line. For
  // catch-up, the short version is empty.
  fun getSideMeta(context: Context, longVersion: Boolean): Spanned = when (this) {
    is ExternalAsset -> getExternalAssetSideMeta(context, longVersion)
    is SeriesAsset, is RentalSeries -> getSeriesSideMeta(context, longVersion)
    is Movie, is RentalMovie -> getMoviesSideMeta(context, longVersion)
    is Catchup -> getArchiveSideMetaFormatted(context, longVersion)
  }

  // Uses the same linear-before-series priority as getExternalCreatorsMeta.
  private fun getExternalAssetSideMeta(context: Context, longVersion: Boolean): Spanned = when {
    title.isLinear -> getArchiveSideMetaFormatted(context, longVersion)
    title.isSeries -> getSeriesSideMeta(context, longVersion)
    else -> getMoviesSideMeta(context, longVersion)
  }

  // In the long form, each present field becomes its own block separated by line breaks, and
  // country is last with no trailing break. Fields that are absent are skipped, so no empty labels
  // appear.
  private fun getSeriesSideMeta(context: Context, longVersion: Boolean): Spanned =
      if (longVersion) "".addGenre(context, "<br\\>")
          .addContributors(context, "<br\\>")
          .addSeriesDirectors(context, "<br\\>")
          .addCountry(context, "<br\\>", "")
          .toSpanned()
      else "".addContributors(context, ": ", "")
          .toSpanned()

  // All three are needed: a TVOD title, a price, and a rent link.
  fun canBeRented() = title.isTVOD && title.price != null && title._links.rent != null

  private fun getMoviesSideMeta(context: Context, longVersion: Boolean): Spanned =
      if (longVersion) "".addGenre(context, "<br\\>")
          .addContributors(context, "<br\\>")
          .addDirectors(context, "<br\\>")
          .addCountry(context, "<br\\>", "")
          .toSpanned()
      else "".addContributors(context, ": ", "")
          .toSpanned()

  // Only the long form lists upcoming broadcasts; the short form yields an empty Spanned.
  private fun getArchiveSideMetaFormatted(context: Context, longVersion: Boolean = true): Spanned =
      if (longVersion) getArchiveSideMeta(context).toSpanned() else "".toSpanned()

  // Returns an empty string when there is no series or no episode after now. Otherwise it returns
  // the heading plus up to two lines; the second line is empty when only one broadcast is
  // upcoming.
  private fun getArchiveSideMeta(context: Context): String {
    val firstUpcomingEpisode = series?.getNextLiveAsset(Date())
    var meta = ""
    if (firstUpcomingEpisode != null) {
      meta += context.getString(R.string.cover_page_meta_archive_upcoming_times)

      // series is non-null here because firstUpcomingEpisode came from it. Searching after the
      // first episode's time gives a strictly later broadcast, so an episode sharing that exact
      // time is passed over.
      val secondUpcomingEpisode = series!!.getNextLiveAsset(firstUpcomingEpisode.broadcastedTime)
      val firstUpcomingEpisodeText = getFormattedBroadcastedTime(firstUpcomingEpisode, context)

      val secondUpcomingEpisodeText = if (secondUpcomingEpisode != null) {
        getFormattedBroadcastedTime(secondUpcomingEpisode, context) ?: ""
      } else {
        ""
      }

      meta += "<br\\>$firstUpcomingEpisodeText<br\\>$secondUpcomingEpisodeText"
    }
    return meta
  }

  // Flattens the episodes of every season, orders them by broadcast time, and picks the earliest
  // that is strictly after the given time, or null if none is.
  private fun Series.getNextLiveAsset(time: Date): Title? =
      seasons
          .flatMap { season -> season.episodes }
          .sortedBy { it.broadcastedTime }
          .firstOrNull { it.broadcastedTime.after(time) }

  // Today and tomorrow are matched by day-of-year only. Anything else before now plus seven days
  // (at the current clock time) shows the weekday, and later dates show the day of month and short
  // month name, all localized. For example, a broadcast ten days out on the 15th of March at 20:00
  // gives "15 Mar 20:00" in an English locale.
  private fun getFormattedBroadcastedTime(asset: Title, context: Context): String {
    val today = Calendar.getInstance()
    val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
    val oneWeek = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 7) }
    val startTime = Calendar.getInstance()
        .apply {
          time = asset.broadcastedTime
        }
    val hourMinute = startTime.asHHMM()

    return when {
      startTime[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR] ->
        context.getString(R.string.cover_page_meta_today, hourMinute)
      startTime[Calendar.DAY_OF_YEAR] == tomorrow[Calendar.DAY_OF_YEAR] ->
        context.getString(R.string.cover_page_meta_tomorrow, hourMinute)
      startTime.before(oneWeek) -> {
        val dayOfWeek = startTime.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.LONG,
            Locale.getDefault()
        )?.capitalize(Locale.getDefault())
        "$dayOfWeek $hourMinute"
      }
      else -> "${startTime[Calendar.DAY_OF_MONTH]} ${startTime.getDisplayName(
          Calendar.MONTH,
          Calendar.SHORT,
          Locale.getDefault()
      )} $hourMinute"
    }
  }

  // The receiver is the text built so far, which lets the add calls chain. The genre block is the
  // label resource formatted with separator plus the joined genres, followed by lineBreak.
  private fun String.addGenre(
    context: Context,
    separator: String,
    lineBreak: String = "<br\\><br\\>"
  ): String =
      if (!title.genres.isNullOrEmpty()) this +
          context.getString(R.string.cover_page_meta_genres, separator + title.genres.join()) +
          lineBreak
      else this

  // Works like addGenre, but uses the actors list and the contributors label.
  private fun String.addContributors(
    context: Context,
    separator: String,
    lineBreak: String = "<br\\><br\\>"
  ): String =
      if (!title.actors.isNullOrEmpty()) this +
          context.getString(R.string.cover_page_meta_contributors, separator + title.actors!!.join()) +
          lineBreak
      else this

  private fun String.addDirectors(
    context: Context,
    separator: String,
    lineBreak: String = "<br\\><br\\>"
  ): String =
      if (!title.directors.isNullOrEmpty()) this +
          context.getString(R.string.cover_page_meta_directors, separator + title.directors!!.join()) +
          lineBreak
      else this

  // Differs from addDirectors only in using the series-directors label resource.
  private fun String.addSeriesDirectors(
    context: Context,
    separator: String,
    lineBreak: String = "<br\\><br\\>"
  ): String =
      if (!title.directors.isNullOrEmpty()) this +
          context.getString(R.string.cover_page_meta_series_directors, separator + title.directors!!.join()) +
          lineBreak
      else this

  // productionCountry is inserted as a single value without joining.
  private fun String.addCountry(
    context: Context,
    separator: String,
    lineBreak: String = "<br\\><br\\>"
  ): String =
      if (!title.productionCountry.isNullOrEmpty()) this +
          context.getString(R.string.cover_page_meta_country, separator + title.productionCountry) +
          lineBreak
      else this

  class SeriesAsset(title: Title, series: Series?) : CoverPageItem(title, series)
  class RentalSeries(title: Title, series: Series?) : CoverPageItem(title, series)
  // Movie variants never carry a series, so series-based lookups return null for them.
  class Movie(title: Title) : CoverPageItem(title, null)
  class RentalMovie(title: Title) : CoverPageItem(title, null)
  class Catchup(title: Title, series: Series?) : CoverPageItem(title, series)
  class ExternalAsset(title: Title, series: Series?) : CoverPageItem(title, series)

  // Returns null for non-series titles, when no series is attached, or when no episode is
  // scheduled after now.
  fun getUpcomingEpisode(): Title? {
    if (!isSeries()) return null
    val nextLiveEpisode = series?.getNextLiveAsset(Date())
    return nextLiveEpisode
  }

  // The branches are checked in order: continue watching, then live now, then linear, then the VOD
  // heading. An explicit CONTINUE_WATCHING state therefore wins even for a live title.
  fun getHeadingText(context: Context, playButtonState: PlayButtonState? = null): String {
    return when {
      playButtonState == PlayButtonState.CONTINUE_WATCHING -> {
        context.getString(R.string.cover_page_series_heading_continue_watching)
      }
      title.isLiveAsset() -> {
        context.getString(R.string.cover_page_series_heading_live_now)
      }
      title.isLinear -> {
        context.getString(R.string.cover_page_series_heading_linear)
      }
      else -> context.getString(R.string.cover_page_series_heading_vod)
    }
  }

  // Linear titles show broadcast date, time and duration joined by a middle dot, with the date
  // built from the "d. MMMM" pattern. Other titles show the duration only.
  fun getMetaText(context: Context): String {
    return if (title.isLinear) {
      val broadcastedTime = title.broadcastedTime
      val date = broadcastedTime.asRelativeText("d. MMMM")
      val time = broadcastedTime.asHHMM()
      // The duration goes through the private format() bridge before asHumanReadable.
      val hoursAndMinutes = title.duration.format().asHumanReadable(context)
      "$date $time · $hoursAndMinutes"
    } else {
      title.duration.format().asHumanReadable(context)
    }
  }
}

/*
 * Shows a vertical list of page rows in a RecyclerView, where each row is either a loading
 * placeholder or a swimlane filled with titles. Callers first add placeholders and later call
 * addTitles, which swaps in the filled swimlane, drops the row when it has no titles, or appends
 * it when no placeholder exists. Rows are matched by id throughout. getItemViewType maps each
 * row's kind and style to a SwimlaneTypes ordinal, and onCreateViewHolder turns that ordinal back
 * into the matching layout and holder. Every filled swimlane holder gets altAction, and the screen
 * size is read only when a hero holder is created.
 */
package no.midedex.app.startpage

import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.title.Title
import no.midedex.app.R
import no.midedex.app.startpage.SwimlaneTypes.*
import no.midedex.app.startpage.swimlanes.ContinueWatching
import no.midedex.app.startpage.swimlanes.Default
import no.midedex.app.startpage.swimlanes.Featured
import no.midedex.app.startpage.swimlanes.Hero
import no.midedex.app.startpage.swimlanes.Live
import no.midedex.app.startpage.swimlanes.Unsupported
import no.midedex.ui.startpage.PageRow
import timber.log.Timber

class PageAdapter(
    val altAction: (Action, Title) -> Unit,
    private val getScreenSize: () -> Point
) : RecyclerView.Adapter<PageAdapter.PageViewHolder>() {
    /**
     * Rows in display order. Each change below is followed by the matching notify call, so
     * RecyclerView positions stay in step with this list.
     */
    private val swimlanes: MutableList<PageRow> = mutableListOf()

    /**
     * Base class for every row holder. bind receives the row and its adapter position as
     * verticalPosition.
     */
    abstract class PageViewHolder(pageItemView: View) :
        RecyclerView.ViewHolder(pageItemView) {
        abstract fun bind(pageRow: PageRow, verticalPosition: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // viewType is always an ordinal produced by getItemViewType, so indexing values() recovers
        // the enum; both sides depend on the same SwimlaneTypes order.
        val type = SwimlaneTypes.values()[viewType]
        return when (type) {
            DEFAULT_SWIMLANE -> inflate(
                R.layout.swimlane_default_holder,
                parent
            ).let { Default.Swimlane(it, altAction) }

            DEFAULT_PLACEHOLDER -> inflate(
                R.layout.swimlane_default_placeholder,
                parent
            ).let { Default.Placeholder(it) }

            LIVE_SWIMLANE -> inflate(R.layout.swimlane_live_holder, parent).let {
                Live.Swimlane(
                    it,
                    altAction
                )
            }

            LIVE_PLACEHOLDER -> inflate(
                R.layout.swimlane_live_placeholder,
                parent
            ).let { Live.Placeholder(it) }

            CONTINUE_WATCHING_SWIMLANE -> inflate(
                R.layout.swimlane_continue_watching_holder,
                parent
            ).let { ContinueWatching.Swimlane(it, altAction) }

            CONTINUE_WATCHING_PLACEHOLDER -> inflate(
                R.layout.swimlane_continue_watching_placeholder,
                parent
            ).let { ContinueWatching.Placeholder(it) }

            // The screen size is read once, when the hero holder is created, and not again on
            // later binds.
            HERO_SWIMLANE -> inflate(
                R.layout.swimlane_hero_holder,
                parent
            ).let { Hero.Swimlane(it, altAction, getScreenSize.invoke()) }

            HERO_PLACEHOLDER -> inflate(R.layout.swimlane_hero_placeholder, parent).let {
                Hero.Placeholder(it)
            }

            FEATURED_SWIMLANE -> inflate(
                R.layout.swimlane_featured_holder,
                parent
            ).let { Featured.Swimlane(it, altAction) }

            FEATURED_PLACEHOLDER -> inflate(
                R.layout.swimlane_featured_placeholder,
                parent
            ).let { Featured.Placeholder(it) }

            UNSUPPORTED_SWIMLANE -> inflate(R.layout.swimlane_unsupported, parent).let {
                Unsupported.Swimlane(it, altAction)
            }
        }
    }

    private fun inflate(@LayoutRes layoutResource: Int, parent: ViewGroup): View {
        // attachToRoot is false because RecyclerView attaches holder views itself; parent is still
        // passed so the layout's params resolve against it.
        return LayoutInflater.from(parent.context).inflate(layoutResource, parent, false)
    }

    override fun getItemCount(): Int {
        return swimlanes.size
    }

    /**
     * Filter rows, and styles outside the five handled ones, fall back to UNSUPPORTED_SWIMLANE and
     * log an error. For example, a Swimlane with HERO style yields HERO_SWIMLANE.ordinal, which is
     * 6.
     */
    override fun getItemViewType(position: Int): Int {
        val swimlane = swimlanes.get(position)
        return when (swimlane) {
            is PageRow.FilterPlaceholder,
            is PageRow.FilterSwimlane -> {
                Timber.e("Using TV Swimlanes in the mobile module. Rendering an empty swimlane")
                UNSUPPORTED_SWIMLANE
            }

            is PageRow.Swimlane -> when (swimlane.style) {
                SwimlaneStyle.STANDARD -> DEFAULT_SWIMLANE
                SwimlaneStyle.LIVE -> LIVE_SWIMLANE
                SwimlaneStyle.CONTINUE_WATCHING -> CONTINUE_WATCHING_SWIMLANE
                SwimlaneStyle.HERO -> HERO_SWIMLANE
                SwimlaneStyle.FEATURED -> FEATURED_SWIMLANE
                else -> {
                    Timber.e("Using TV Swimlanes in the mobile module. Rendering an empty swimlane")
                    UNSUPPORTED_SWIMLANE
                }
            }

            is PageRow.Placeholder -> when (swimlane.style) {
                SwimlaneStyle.STANDARD -> DEFAULT_PLACEHOLDER
                SwimlaneStyle.LIVE -> LIVE_PLACEHOLDER
                SwimlaneStyle.CONTINUE_WATCHING -> CONTINUE_WATCHING_PLACEHOLDER
                SwimlaneStyle.HERO -> HERO_PLACEHOLDER
                SwimlaneStyle.FEATURED -> FEATURED_PLACEHOLDER
                else -> {
                    Timber.e("Using TV Swimlanes in the mobile module. Rendering an empty swimlane")
                    UNSUPPORTED_SWIMLANE
                }
            }
        }.ordinal
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The position is passed as well, so holders know their vertical index in the page.
        holder.bind(swimlanes.get(position), position)
    }

    /**
     * There are three cases, keyed on whether a row with the placeholder's id exists. If it is
     * absent, the titles are appended as a new swimlane only when non-empty. If it is present and
     * there are no titles, the row is removed. If it is present with titles, it is replaced unless
     * it is already a Swimlane with equal titles, which avoids a needless rebind.
     */
    fun addTitles(placeholder: PageRow.Placeholder, titles: List<Title>) {
        val position = getPosition(placeholder)
        if (position == null) {
            Timber.i("Swimlane: '${placeholder.name}' (${placeholder.link})")
            Timber.w("Adding titles to a swimlane, but placeholder was missing! We'll just add the swimlane last, but it sounds like a programming error")

            if (titles.isNotEmpty()) {
                swimlanes.add(placeholder.withTitles(titles))
                // The appended row sits at the new last index, size - 1; with three rows after
                // adding, that is 2.
                notifyItemInserted(swimlanes.size - 1)
            }
        } else if (titles.isEmpty()) {
            Timber.d("Swimlane '${placeholder.name}' was empty, won't show")
            swimlanes.removeAt(position)
            notifyItemRemoved(position)
        } else {
            val p = swimlanes.get(position)
            if (p !is PageRow.Swimlane || p.titles != titles) {
                swimlanes[position] = placeholder.withTitles(titles)
                notifyItemChanged(position)
            }
        }
    }

    /**
     * A placeholder whose id is already present is ignored, so repeated calls create no duplicate
     * rows; otherwise it is appended at the end.
     */
    fun addPlaceholder(placeholder: PageRow.Placeholder) {
        val position = getPosition(placeholder)

        if (position != null) {
            return
        }

        swimlanes.add(placeholder)
        notifyItemInserted(swimlanes.size - 1)
    }

    /**
     * Removes the row with this id, whether it is still a placeholder or already filled with
     * titles; an unknown id is only logged.
     */
    fun removePlaceholder(placeholder: PageRow.Placeholder) {
        val position = getPosition(placeholder)

        if (position == null) {
            Timber.i("Swimlane: '${placeholder.name}' (${placeholder.link})")
            Timber.w("Tried to remove a swimlane placeholder we never added! The user won't notice this, but it sounds like a programming error")
            return
        }

        swimlanes.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Linear search by id that returns the first matching index, or null when no row matches; the
     * -1 sentinel is turned into null so callers only test for null.
     */
    private fun getPosition(placeholder: PageRow.Placeholder): Int? {
        val position = swimlanes.withIndex().firstOrNull { (_, value) ->
            value.id == placeholder.id
        }?.index
            ?: -1

        if (position == -1) {
            return null
        }

        return position
    }

    fun clearSwimlanes() {
        swimlanes.clear()
        // A whole-list notification is used because every row is removed at once.
        notifyDataSetChanged()
    }
}

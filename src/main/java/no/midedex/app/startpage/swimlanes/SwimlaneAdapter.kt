/*
 * Shared RecyclerView adapter for one horizontal swimlane. Subclasses supply the card layout, a
 * holder factory and a bind lambda, while this class inflates the cards, counts the titles, shows
 * the extra menu on continue-watching rows and handles taps. The row arrives through setSwimlane,
 * and until it does the list has no items. A tap first sends a click event to analytics and then
 * goes to the handler chosen by the swimlane's type.
 */
package no.midedex.app.startpage.swimlanes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import no.midedex.analytics.Analytics
import no.midedex.analytics.events.SwimlaneClick
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.Title
import no.midedex.app.startpage.Action
import no.midedex.ui.startpage.PageRow
import no.midedex.ui.view.hide
import no.midedex.ui.view.show

abstract class SwimlaneAdapter<T : SwimlaneCardHolder>(
    private val context: Context,
    private val altAction: (Action, Title) -> Unit
) :
    RecyclerView.Adapter<T>(), KoinComponent {
    private val analytics: Analytics by inject()
    abstract val cardResource: Int

    abstract fun createViewHolder(view: View): T

    abstract fun bindCard(assetTitle: Title): (T) -> Unit

    private var _swimlane: PageRow.Swimlane? = null
    private var _swimlaneType: SwimlaneType? = null
    private var _verticalPosition: Int? = null

    /**
     * The whole list is reloaded only when the new swimlane differs from the stored one. An equal
     * swimlane also leaves the stored type and vertical position as they were, even if the values
     * passed in are different.
     */
    fun setSwimlane(
        swimlane: PageRow.Swimlane,
        swimlaneType: SwimlaneType,
        verticalPosition: Int
    ) {
        if (_swimlane != swimlane) {
            _swimlane = swimlane
            _swimlaneType = swimlaneType
            _verticalPosition = verticalPosition
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        val view = LayoutInflater.from(context).inflate(cardResource, parent, false)
        return createViewHolder(view)
    }

    /**
     * Both a missing swimlane and a null titles list count as zero cards.
     */
    override fun getItemCount(): Int {
        _swimlane?.let {
            return it.titles?.size ?: 0
        }

        return 0
    }

    /**
     * Only continue-watching cards show the more button, so it is hidden here before the holder
     * can be reused for a card of another type.
     */
    override fun onViewRecycled(holder: T) {
        super.onViewRecycled(holder)

        // reset view:
        holder.moreButton.hide()
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        _swimlane?.let { swimlane ->
            val assetTitle = swimlane.titles!![position]
            bindCard(assetTitle).invoke(holder)

            // special case - the 'Continue watching' swimlane uses a "three-dot menu"
            _swimlaneType?.let { swimlaneType ->
                when (swimlaneType) {
                    SwimlaneType.CONTINUE_WATCHING -> {
                        holder.moreButton.show()
                        holder.moreButton.setOnClickListener {
                            altAction(Action.SHOW_MORE_MENU, assetTitle)
                        }
                    }
                    else -> { }
                }
            }

            // The click event reports -1 when no vertical position was set. The handler is picked
            // from swimlane.type, not from the type passed to setSwimlane.
            holder.itemView.setOnClickListener { view ->
                analytics.track(
                    SwimlaneClick(
                        swimlane.name,
                        _verticalPosition ?: -1,
                        assetTitle.displayName,
                        position
                    )
                )
                // default click action:
                getClickHandler(swimlane.type).onClick(view, assetTitle)
            }
        }
    }
}

/*
 * Shows a season picker list whose first row is a header and whose other rows are season buttons.
 * onCreateViewHolder inflates one of two layouts by view type. onBindViewHolder maps each later
 * position back to a season, marks the preselected one, and wires the optional focus and click
 * callbacks.
 */
package no.midedex.ui.series

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import no.midedex.api.models.series.Season
import no.midedex.ui.view.addZoomEffect

private const val HEADER_TYPE = 0
private const val CONTENT_TYPE = 1
/**
 * Number of rows before the first season; getItemCount and getSeason both rely on it.
 */
private const val HEADER_SIZE = 1

@Suppress("LongParameterList")
class SeasonSelectorAdapter(
    @LayoutRes private val headerLayoutId: Int,
    @LayoutRes private val contentLayoutId: Int,
    private val seasons: List<Season>,
    private val selectedSeason: Int,
    internal val applyZoomEffect: Boolean = true,
    private val onFocus: ((Season) -> Unit)? = null,
    private val onClick: ((Season) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(headerLayoutId, parent, false)
            // Each inflated row gets its own fresh id in place of the one from its layout.
            view.id = View.generateViewId()
            SeasonHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(contentLayoutId, parent, false)
            view.id = View.generateViewId()
            SeasonViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SeasonViewHolder) {
            // Position 0 never reaches here, because it binds a SeasonHeaderViewHolder; a position
            // past the list throws.
            val season = getSeason(position) ?: throw IllegalStateException("Season not found for position $position")
            val itemView = holder.itemView
            itemView.isSelected = season.number == selectedSeason

            onFocus?.let {
                holder.seasonButton.setOnFocusChangeListener { _, hasFocus ->
                    if (applyZoomEffect) {
                        itemView.addZoomEffect(hasFocus)
                        itemView.isSelected = hasFocus
                    }
                    if (hasFocus) {
                        onFocus.invoke(season)
                    }
                }
            }

            onClick?.let {
                holder.seasonButton.setOnClickListener {
                    onClick.invoke(season)
                }
            }

            holder.setTitle(season.number?.toString() ?: "")
        }
    }

    override fun getItemCount(): Int {
        // Example: three seasons give four rows, and position 2 maps to seasons[1].
        return seasons.size + HEADER_SIZE
    }

    private fun getSeason(position: Int): Season? {
        return seasons.getOrNull(position - HEADER_SIZE)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEADER_TYPE else CONTENT_TYPE
    }
}

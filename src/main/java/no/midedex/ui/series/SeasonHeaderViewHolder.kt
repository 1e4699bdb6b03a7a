/*
 * Holds the season list's header row and binds no data itself.
 */
package no.midedex.ui.series

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SeasonHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

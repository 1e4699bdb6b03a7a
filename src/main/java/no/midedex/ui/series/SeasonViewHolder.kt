/*
 * Wraps a season row, looking up its button once so binding only sets the button's text.
 */
package no.midedex.ui.series

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import no.midedex.ui.R

class SeasonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val seasonButton: Button = view.findViewById(R.id.season_button)

    fun setTitle(title: String) {
        seasonButton.text = title
    }
}

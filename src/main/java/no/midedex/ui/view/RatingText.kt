package no.midedex.ui.view

import android.content.Context
import android.widget.TextView
import no.midedex.ui.R

/** A rating as a badge shows it: the text as given, read out as an IMDb rating. */
object RatingText {
    fun bindRatingText(rating: String, view: TextView, context: Context) {
        view.text = rating
        view.contentDescription = context.getString(R.string.imdb_rating, rating)
    }
}

/*
 * A base holder for episode list rows, in which each subclass binds one Item using the given
 * Context.
 */
package no.midedex.app.episodes

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class EpisodeViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    abstract fun setItem(item: Item, context: Context)
}

package no.midedex.app.startpage.swimlanes

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the cards in a horizontal swimlane: [edgePadding] before the first and after the last
 * card (lining them up with the page), [cardSpacing] between neighbours.
 */
class CardSpacingDecorator(
    private val edgePadding: Int,
    private val cardSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = state.itemCount - 1
        outRect.left = if (position == 0) edgePadding else cardSpacing / 2
        outRect.right = if (position == last) edgePadding else cardSpacing / 2
    }
}

package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a child view of a layout by id, as the generated view bindings do; null when the layout
 * has no such view.
 */
object ViewLookup {
    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}

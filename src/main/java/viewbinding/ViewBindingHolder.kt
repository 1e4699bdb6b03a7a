package viewbinding

import android.view.View

/**
 * Holds the views a screen looked up from its layout (kind 0: the widget set-up screen's header,
 * channel grid, confirm button and label).
 */
class ViewBindingHolder(val kind: Int) {
    var headerText: View? = null
    var grid: View? = null
    var button: View? = null
    var labelText: View? = null
}

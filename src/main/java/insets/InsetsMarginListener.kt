/*
 * Turns window insets into view margins. When its flag is set, the top margin takes the top edge
 * of inset type 1 and the bottom margin takes the bottom edge of inset type 2.
 */
package insets

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsMarginListener(val applyTopMargin: Boolean,
                           val applyBottomMargin: Boolean) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets

        val topInsets = insets.getInsets(1)
        val bottomInsets = insets.getInsets(2)

        val layoutParams = view.layoutParams
        // Views whose layout params are not margin params keep their layout unchanged.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            if (applyTopMargin) layoutParams.topMargin = topInsets.top
            if (applyBottomMargin) layoutParams.bottomMargin = bottomInsets.bottom
        }

        view.layoutParams = layoutParams
        // Returning CONSUMED keeps these insets from being dispatched on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}

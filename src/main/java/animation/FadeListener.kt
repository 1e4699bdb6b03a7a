package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows or hides [view] around an alpha fade: [kind] 0 (fade in) makes the view visible when the
 * fade starts, [kind] 1 (fade out) removes it from the layout when the fade ends.
 */
class FadeListener(private val view: View, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        if (kind == 0) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 1) view.visibility = View.GONE
    }
}

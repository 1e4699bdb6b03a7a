/*
 * Dispatches animator callbacks by kind, casting target to the type each kind expects; callbacks a
 * kind does not handle fall back to the adapter's empty versions. Kind 4 tints at both start and
 * end, kind 2 reacts to cancel and end alike, and kinds 0, 1, 3 and any value outside 0 to 4 act
 * only at the end.
 */
package ui.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import androidx.appcompat.widget.ActionBarOverlayLayout
import animation.AnimationHost
import callback.ActionCallback
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import drawable.TintTarget

class AnimatorListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            4 -> {
                val holder = target as TintTarget
                // The loop runs over a copy, so changes to tintEntries made while tinting cannot
                // disturb it; at start each source's colour for its own stateSet is applied,
                // falling back to the list's default colour.
                for (tintInfo in ArrayList(holder.tintEntries)) {
                    val source = tintInfo.source
                    val colorStateList: ColorStateList? = source.tintColors
                    if (colorStateList != null) {
                        holder.setTint(colorStateList.getColorForState(source.stateSet, colorStateList.defaultColor))
                    }
                }}
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            // Cancel performs the same reset as end, so the state is cleared whether the animation
            // finishes or is cut short.
            2 -> {
                (target as ActionBarOverlayLayout).W = null
                target.J = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val holder = target as ContentRepository
                holder.refreshState()
                // The holder is refreshed before holder.animator is started again, so each new run
                // begins from the current state.
                holder.animator.start()
            }
            1 -> {
                (target as ActionCallback?)?.onEnd()
            }
            2 -> {
                (target as ActionBarOverlayLayout).W = null
                target.J = false
            }
            3 -> {
                (target as AnimationHost).finish()
                // Detaching itself here means this listener fires only once for the animation it
                // was added to.
                animation.removeListener(this)
            }
            4 -> {
                val holder = target as TintTarget
                // At the end the whole ColorStateList is applied, replacing the single colour that
                // was set at start.
                for (tintInfo in ArrayList(holder.tintEntries)) {
                    val colorStateList1: ColorStateList? = tintInfo.source.tintColors
                    if (colorStateList1 != null) {
                        holder.setTintList(colorStateList1)
                    }
                }
            }
            else -> (target as HideBottomViewOnScrollBehavior).h = null
        }
    }
}

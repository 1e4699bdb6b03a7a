/*
 * Kotlin extension functions on View and TextView that toggle visibility, run fade, slide, flip
 * and focus-zoom animations, set elevation, and shorten text to a line limit with a suffix. The
 * fade helpers tie visibility to the animation: fade-in shows the view when it starts, and
 * fade-out hides it when it ends. Slide and vertical-scale helpers check canAnimate first. When
 * system animations are off, they skip straight to the callback.
 */
package no.midedex.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.DimenRes
import no.midedex.ui.R
import no.midedex.utils.toSpanned

fun View.hide() {
    this.visibility = View.GONE
}


fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}


fun View.fadeInAnimation() =
    ObjectAnimator.ofFloat(this, "alpha", 1f).apply {
        // Starting another ObjectAnimator on the same view and property cancels this one, so a
        // fade-in and a fade-out never fight over alpha.
        setAutoCancel(true)
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                show()
            }
        })
    }

fun View.fadeIn(customizer: ObjectAnimator.() -> Unit = {}) {
    fadeInAnimation().apply {
        // The customizer runs before start, so it can still set duration, delay or an
        // interpolator.
        customizer.invoke(this)
    }.start()
}


fun View.fadeOutAnimation() =
    ObjectAnimator.ofFloat(this, "alpha", 0f).apply {
        setAutoCancel(true)
        addListener(object : AnimatorListenerAdapter() {
            // Alpha stays at 0 after hiding, so a later plain show() leaves the view transparent
            // until it fades in again.
            override fun onAnimationEnd(animator: Animator) {
                hide()
            }
        })
    }

fun View.fadeOut(customizer: ObjectAnimator.() -> Unit = {}) {
    fadeOutAnimation().apply {
        customizer.invoke(this)
    }.start()
}

fun View.select() {
    isSelected = true
}

fun View.deselect() {
    isSelected = false
}

fun View.elevate(@DimenRes elevationId: Int = R.dimen.card_selected_elevation) {
    elevation = context.resources.getDimension(elevationId)
}

fun View.lower() {
    elevation = context.resources.getDimension(R.dimen.card_unselected_elevation)
}

/**
 * The default is the height at call time; before layout that is 0, so the view hides without
 * moving.
 */
fun View.translateDown(translateY: Int = height, callback: (() -> Unit)? = null) {
    if (canAnimate()) {
        // The view has one shared ViewPropertyAnimator, so setListener replaces any listener left
        // by an earlier translateUp or translateDown.
        animate().setDuration(250)
            .translationY(translateY.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hide()
                    callback?.invoke()
                }
            })
    } else {
        hide()
        callback?.invoke()
    }
}

fun View.translateUp(callback: (() -> Unit)? = null) {
    // The view is shown before it slides, and translationY 0 undoes the offset set by
    // translateDown.
    show()
    if (canAnimate()) {
        animate().setDuration(250)
            .translationY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback?.invoke()
                }
            })
    } else {
        callback?.invoke()
    }
}

fun View.scaleVertically(from: Float = 1f, to: Float = -1f, duration: Long, callback: (() -> Unit)? = null) {
    if (canAnimate()) {
        ObjectAnimator.ofFloat(this, "scaleY", from, to).apply {
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    callback?.invoke()
                }
            })
        }.start()
    } else {
        // With animations off, scaleY is left unchanged and only the callback runs.
        callback?.invoke()
    }
}

fun View.flipVertical(duration: Long = 100, callback: (() -> Unit)? = null) {
    scaleVertically(from = 1f, to = -1f, duration = duration, callback = callback)
}

fun View.clearFlip() {
    // A flip leaves scaleY at -1, so this restores the unmirrored view.
    scaleY = 1f
}

fun View.changeScale(hasFocus: Boolean, scalingFactor: ScalingFactor = ScalingFactor.Large()) {
    // Losing focus always scales back to 1, whatever the factor was.
    val scaleBy = if (hasFocus) scalingFactor.value else 1f
    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", scaleBy)
    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", scaleBy)
    val animatorSetScale = AnimatorSet().apply {
        playTogether(scaleX, scaleY)
        duration = 100
    }
    animatorSetScale.start()
}

private fun View.changeElevation(hasFocus: Boolean) {
    // These are fixed pixel values, unlike the dimension resources used by elevate and lower.
    elevation = if (hasFocus) 10f else 0f
}

fun View.addZoomEffect(hasFocus: Boolean, scalingFactor: ScalingFactor = ScalingFactor.Large()) {
    changeScale(hasFocus, scalingFactor)
    changeElevation(hasFocus)
}

// Animations are skipped when the system animator or transition scale is turned off
fun View.canAnimate(): Boolean {
    // A missing setting reads as 0, which counts as animations off.
    val durationScale = Settings.Global.getFloat(
        context.contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE,
        0f
    )
    val transitionScale = Settings.Global.getFloat(
        context.contentResolver,
        Settings.Global.TRANSITION_ANIMATION_SCALE,
        0f
    )
    return durationScale != 0f && transitionScale != 0f
}

fun TextView.addReadMore(maxLine: Int, expandText: String) {
    if (this.tag == null) this.tag = this.text
    viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the text is trimmed
                // only once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                // The text is left as is only when it has fewer lines than maxLine, so a text
                // exactly at the limit is still trimmed.
                if (maxLine > lineCount) return

                val lineEndIndex = if (maxLine <= 0) {
                    layout.getLineEnd(0)
                } else {
                    layout.getLineEnd(maxLine - 1)
                }
                // For example, if the last line ends at 80 and expandText has 12 characters, the
                // first 68 characters are kept and expandText is appended. The coercion keeps the
                // end index at 0 or above.
                this@addReadMore.text = text.subSequence(
                    0,
                    (lineEndIndex - expandText.length).coerceAtLeast(0)
                ).toString().plus(expandText).toSpanned()
            }
        }
    )
}

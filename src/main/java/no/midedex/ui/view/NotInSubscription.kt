/*
 * Turns this ConstraintLayout into a panel with a lock icon and a text view, styled from XML
 * attributes. It reads every attribute, recycles the typed array, and only then inflates the
 * layout into itself. It builds the binding only when both child views are found. The stored
 * background and text settings are applied after the binding exists.
 */
package no.midedex.ui.view

import ae.d_2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import c2.j_2
import fl.h_2

class NotInSubscription(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val binding: j_2

    init {
        val array = context.obtainStyledAttributes(attrs, d_2.N)
        val textAppearance = el.d_2(
            array.getResourceId(3, 0),
            array.getBoolean(2, false),
            array.getColor(1, 0),
            array.getColorStateList(1),
            array.getDimensionPixelSize(0, 0)
        )
        val useDefaultTextStyle = array.getBoolean(5, false)
        // When attribute 4 is absent, the background falls back to card_unavailable_background.
        val backgroundResId = array.getResourceId(4, com.strimmobile.R.drawable.card_unavailable_background)
        // The array must not be read after recycling, so every value is copied out first.
        array.recycle()

        // The layout is inflated with attachToRoot false and then added to this view with addView.
        binding = LayoutInflater.from(context)
            .inflate(com.strimmobile.R.layout.not_in_subscription, this, false)
            .apply { addView(this) }
            .run {
                // Tracks which required child view was not found
                var missingId = com.strimmobile.R.id_2.lock_icon
                val lockIcon = h1.c_2.D(this, com.strimmobile.R.id_2.lock_icon) as ImageView?
                if (lockIcon != null) {
                    // missingId is set before each lookup, so a missing text view is reported by
                    // its own ID, not the lock icon's.
                    missingId = com.strimmobile.R.id_2.not_in_subscription_text
                    val textView = h1.c_2.D(this, com.strimmobile.R.id_2.not_in_subscription_text) as TextView?
                    if (textView != null) {
                        return@run j_2(9, this as ConstraintLayout, lockIcon, textView)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
            }
            .apply {
                (b as ConstraintLayout).background = d_2.x(context, backgroundResId)
                // textAppearance is used only when attribute 5 is false or absent.
                if (useDefaultTextStyle) {
                    h_2.d(d as TextView)
                } else {
                    h_2.f(d as TextView, textAppearance)
                }
            }
    }

    fun setText(text: String?) {
        (binding.d as TextView).text = text
    }
}

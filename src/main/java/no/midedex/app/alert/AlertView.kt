/*
 * Renders an alert as a card with an icon, a title, a message and optional buttons. The
 * constructor is private, so views come only from the companion builder functions, which return an
 * AlertViewBuilder that records settings without touching any view. Calling build() then creates a
 * new AlertView and styles the card. It picks the colour, icon and description from the AlertType,
 * fills in the text, and shows only the parts that were configured. Each build call makes a
 * separate view from the same recorded settings.
 */
package no.midedex.app.alert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import no.midedex.app.R
import no.midedex.app.databinding.AlertViewBinding
import no.midedex.ui.view.hide
import no.midedex.ui.view.show
import no.midedex.utils.getCompatColor
import no.midedex.utils.getCompatDrawable
import no.midedex.utils.setColor

/**
 *  Custom alert view for displaying a message to the user.
 *
 *  Following parameters are required:
 *  - context - use [builder] to get access to the context,
 *  - [AlertType]
 *  - title - use [builder] to get access to the title,
 *  - message
 *
 *  Following parameters are optional:
 *  - short description - [setShortDescription],
 *  - positive and/or negative button - [addPositiveButton]/[addNegativeButton],
 *  - close button - [setClosable]
 */
class AlertView private constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs) {
    /**
     * The layout is inflated with this card as parent and attached to it, so its views become the
     * card's children. setAlertStyle and build reach those views through this binding.
     */
    private val binding = AlertViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * One colour resource tints both the icon and the card stroke, so the two always match. The
     * string resource becomes the icon's content description.
     */
    private fun setAlertStyle(colorResId: Int, accessibilityResId: Int, iconResId: Int) {
        with(binding.alertIcon) {
            setImageResource(iconResId)
            contentDescription = context.getString(accessibilityResId)
            setColor(colorResId)
        }
        setStrokeColor(context.getCompatColor(colorResId))
    }

    class AlertViewBuilder(
        private val context: Context,
        private val alertType: AlertType,
        private val titleText: String,
        private val description: String,
    ) {
        /**
         * Only one of the two description views is filled and shown. short chooses the compact
         * one, and the regular one is used otherwise.
         */
        private var short = false
        private var positiveButtonText: String? = null
        private var positiveCallback: View.OnClickListener? = null
        private var negativeButtonText: String? = null
        private var negativeCallback: View.OnClickListener? = null
        /**
         * The close button is shown only after setClosable has been called; the callback may stay
         * null.
         */
        private var closable: Boolean = false
        private var closeCallback: View.OnClickListener? = null

        fun setShortDescription(): AlertViewBuilder {
            short = true
            return this
        }

        /**
         * Calling this with no argument still shows the close button; a click then only hides the
         * view.
         */
        fun setClosable(callback: View.OnClickListener? = null): AlertViewBuilder {
            closable = true
            closeCallback = callback
            return this
        }

        fun addPositiveButton(textId: Int, callback: View.OnClickListener): AlertViewBuilder {
            // The text is resolved right away with the builder's context. A later call replaces
            // both the text and the callback.
            positiveButtonText = context.getString(textId)
            positiveCallback = callback
            return this
        }

        fun addPositiveButton(text: String, callback: View.OnClickListener): AlertViewBuilder {
            positiveButtonText = text
            positiveCallback = callback
            return this
        }

        fun addNegativeButton(textId: Int, callback: View.OnClickListener): AlertViewBuilder {
            // Negative buttons can only be given a string resource id, unlike positive buttons,
            // which also take a plain string.
            negativeButtonText = context.getString(textId)
            negativeCallback = callback
            return this
        }

        fun build(): AlertView {
            // A new view is created on every call; settings recorded earlier apply to each one.
            val alertView = AlertView(context)
            with(alertView) {
                background = context.getCompatDrawable(R.color.foreground_overlay_soft)
                strokeWidth = resources.getDimensionPixelSize(R.dimen.alert_view_stroke_width)
                radius = resources.getDimension(R.dimen.alert_view_corner_radius)
                val margin = resources.getDimensionPixelSize(R.dimen.alert_view_layout_margin)
                // The card spans the parent's width, wraps its content's height, and gets the same
                // margin on all four sides.
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    setMargins(margin, margin, margin, margin)
                }
                // The when covers every AlertType, so adding an enum value makes the compiler
                // require a new branch here.
                when (alertType) {
                    AlertType.CONFIRMATION -> {
                        setAlertStyle(
                            R.color.confirm,
                            R.string.content_description_alert_confirmation,
                            R.drawable.icon_alert_check,
                        )
                    }
                    AlertType.INFO -> {
                        setAlertStyle(
                            R.color.feedback_info,
                            R.string.content_description_alert_info,
                            R.drawable.icon_alert_info,
                        )
                    }
                    AlertType.ERROR -> {
                        setAlertStyle(
                            R.color.error,
                            R.string.content_description_alert_error,
                            R.drawable.icon_alert_circle,
                        )
                    }
                    AlertType.WARNING -> {
                        setAlertStyle(
                            R.color.warning,
                            R.string.content_description_alert_warning,
                            R.drawable.icon_alert_triangle,
                        )
                    }
                }
                binding.alertTitle.text = titleText

                if (short) {
                    binding.alertDescriptionShort.text = description
                    binding.alertDescriptionShort.show()
                } else {
                    binding.alertDescription.text = description
                    binding.alertDescription.show()
                }

                // A button appears only when its text was set. The callback was recorded together
                // with the text, so a shown button always has the listener that was passed in.
                positiveButtonText?.let {
                    binding.positiveButton.text = it
                    binding.positiveButton.setOnClickListener(positiveCallback)
                    binding.positiveButton.show()
                }

                negativeButtonText?.let {
                    binding.negativeButton.text = it
                    binding.negativeButton.setOnClickListener(negativeCallback)
                    binding.negativeButton.show()
                }

                if (closable) {
                    binding.alertCloseButton.show()
                    // On a close click the callback runs first, and then this card view hides
                    // itself. The view stays in its parent and is only hidden, so any dialog
                    // holding it is not dismissed here.
                    binding.alertCloseButton.setOnClickListener {
                        closeCallback?.onClick(it)
                        hide()
                    }
                }
            }
            return alertView
        }
    }

    companion object {
        /**
         * Resolves the title resource to a string with the given context, then delegates to the
         * string overload.
         */
        fun builder(
            context: Context,
            alertType: AlertType,
            titlesResId: Int,
            description: String,
        ) = builder(
            context,
            alertType,
            context.getString(titlesResId),
            description,
        )

        /**
         * Only creates the builder; no view exists until build is called.
         */
        fun builder(
            context: Context,
            alertType: AlertType,
            titleText: String,
            description: String,
        ) = AlertViewBuilder(context, alertType, titleText, description)
    }
}

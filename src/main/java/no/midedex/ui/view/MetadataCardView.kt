/*
 * Shows a card's subtitle next to an IMDb block inside the metadata_card layout. At construction,
 * the MetadataCardView attributes are read and the binding is built by hand. The blurred IMDb logo
 * is loaded, and one text style is applied to the subtitle, rating and votes text. bind must run
 * after construction: it clears earlier values and hides the IMDb block before setting the
 * subtitle from card.currentSubtitle.
 */
package no.midedex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import coil.load
import com.strimmobile.R
import coil.transform.BlurTransformation
import no.midedex.ui.databinding.ImdbViewBinding
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.currentSubtitle
import no.midedex.ui.databinding.MetadataCardBinding

class MetadataCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * This is assigned exactly once, inside init, before any call to bind can use it.
     */
    private lateinit var binding: MetadataCardBinding

    init {
        // Inside apply, the attribute reads resolve on the TypedArray, which is why the inflate
        // call names this@MetadataCardView explicitly.
        context.obtainStyledAttributes(
            attrs, R.styleable.MetadataCardView, 0, 0
        ).apply {
            val fontRes = getResourceId(3, 0)
            val allCaps = getBoolean(2, false)
            val color = getColor(1, 0)
            val colorStateList = getColorStateList(1)
            val textSize = getDimensionPixelSize(0, 0)
                .toFloat()

            val v = LayoutInflater.from(context).inflate(R.layout.metadata_card, this@MetadataCardView, false)
            addView(v)
            val flow = ViewBindings.findChildViewById<Flow>(v, R.id.flow)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.flow)
                )
            val imdbView = ViewBindings.findChildViewById<View>(v, R.id.imdb_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.imdb_view)
                )
            // The IMDb area is a separate included layout, so it gets its own nested binding.
            val imdbViewBinding = ImdbViewBinding.bind(imdbView)
            val subtitle = ViewBindings.findChildViewById<TextView>(v, R.id.subtitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.subtitle)
                )
            binding = MetadataCardBinding(
                v as ConstraintLayout,
                flow,
                imdbViewBinding,
                subtitle
            )

            binding.imdbView.imdbLogo.load("https://static.example/logopack/IMDb_Logo_Rectangle_Gold.png") {
                transformations(BlurTransformation(context))
            }

            // The votes text is styled here even though bind never writes to it.
            listOf(
                binding.subtitle,
                binding.imdbView.imdbRatingText,
                binding.imdbView.imdbVotes
            ).forEach { text ->
                if (colorStateList != null) {
                    text.setTextColor(colorStateList)
                } else {
                    text.setTextColor(color)
                }
                if (textSize != 0f) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
                if (fontRes != 0) {
                    text.typeface = ResourcesCompat.getFont(text.context, fontRes)
                }
                text.isAllCaps = allCaps
            }

            // The TypedArray is recycled at the end of the apply block, after every value has been
            // read and used.
            recycle()
        }
    }


    /**
     * The subtitle and rating text are cleared first, so no value from an earlier bind survives.
     * Nothing in this class shows the IMDb block again, so it stays hidden after bind.
     */
    fun bind(card: Card) {
        listOf(
            binding.subtitle,
            binding.imdbView.imdbRatingText
        ).forEach { v -> v.text = "" }
        binding.imdbView.root.hide()

        val subtitle = card.currentSubtitle()
        // With no current subtitle, setSubtitle receives null and the subtitle TextView shows no
        // text.
        setSubtitle(subtitle?.value)
    }


    private fun setSubtitle(subtitle: String?) {
        binding.subtitle.text = subtitle
    }
}

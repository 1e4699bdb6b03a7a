/*
 * Builds a small IMDb rating badge from the imdb_badge layout and styles its rating text from the
 * ImdbBadge attributes at construction. The logo image is loaded once, with a blur transformation.
 * After that, setRating is the only way to change the badge: it either fills in the rating and
 * shows the badge, or hides it.
 */
package no.midedex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import coil.load
import com.strimmobile.R
import coil.transform.BlurTransformation
import no.midedex.ui.databinding.ImdbBadgeBinding

class ImdbBadge(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val binding: ImdbBadgeBinding

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ImdbBadge
        )
        // Indices 0 to 3 are read as text size, colour, all-caps and font; a default of 0 or false
        // stands for an attribute that was not set.
        val fontRes = a.getResourceId(3, 0)
        val allCaps = a.getBoolean(2, false)
        val color = a.getColor(1, 0)
        // When index 1 resolves to a ColorStateList, that list wins over the single colour read
        // from the same index.
        val colorStateList = a.getColorStateList(1)
        val textSize = a
            .getDimensionPixelSize(0, 0)
            .toFloat()

        // The view is inflated without attaching it and then added by hand, so it sits as a child
        // of this badge.
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.imdb_badge, this, false)

        addView(view)
        // Each lookup throws a NullPointerException that names the missing ID if the layout lacks
        // the view.
        val imdbLogo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imdb_logo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imdb_logo)
            )
        val imdbRatingText = ViewBindings.findChildViewById<TextView>(view, R.id.imdb_rating_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imdb_rating_text)
            )
        binding = ImdbBadgeBinding(view as ConstraintLayout, imdbLogo, imdbRatingText)

        listOf(
            binding.imdbRatingText
        ).forEach { text ->
            if (colorStateList != null) {
                text.setTextColor(colorStateList)
            } else {
                text.setTextColor(color)
            }
            // A size of 0 means the attribute was not given, so the layout's own text size is
            // kept.
            if (textSize != 0f) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            if (fontRes != 0) {
                text.typeface = ResourcesCompat.getFont(text.context, fontRes)
            }
            // All-caps is always applied, so the default of false overrides whatever the layout
            // sets.
            text.isAllCaps = allCaps
        }


        binding.imdbLogo.load("https://static.example/logopack/IMDb_Logo_Rectangle_Gold.png") {
            transformations(BlurTransformation(context))
        }
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle()
    }

    /**
     * A null rating hides the whole badge. Otherwise RatingText.bindRatingText writes the rating
     * into the text view and the root is shown.
     */
    fun setRating(rating: String?) {
        if (rating != null) {
            val text = binding.imdbRatingText
            RatingText.bindRatingText(rating, text, context)
            binding.root.show()
        } else {
            binding.root.hide()
        }

    }
}

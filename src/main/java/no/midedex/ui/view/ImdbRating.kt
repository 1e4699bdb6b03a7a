/*
 * Inflates a layout with a separator, a rating text and a logo, then styles both texts from the
 * MetadataView attributes. Every constructor ends in the three-argument one, so styling runs
 * exactly once per instance. After that, setRating and unsetRating change only the rating text.
 * The companion setRating formats any TextView the same way, so other views can show a rating
 * without this widget.
 */
package no.midedex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.request.ImageRequest
import coil.transform.BlurTransformation
import java.util.Locale
import no.midedex.ui.R
import no.midedex.ui.databinding.ImdbRatingBinding

class ImdbRating : LinearLayout {

    val imdbRatingBinding: ImdbRatingBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = inflate(context, R.layout.imdb_rating, this)
        imdbRatingBinding = ImdbRatingBinding.bind(view)

        // Reads the MetadataView attributes with defStyleAttr as the default style; every read
        // must come before the recycle at the end.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MetadataView,
            defStyleAttr,
            0
        )

        val showSeparator = typedArray.getBoolean(
            R.styleable.MetadataView_imdbRatingShowSeparator,
            false
        )
        val letterSpacing = typedArray.getFloat(
            R.styleable.MetadataView_android_letterSpacing,
            0F
        )
        val textColor = typedArray.getColor(R.styleable.MetadataView_android_textColor, 0)
        val alpha = typedArray.getFloat(R.styleable.MetadataView_metadataTextAlpha, 1F)
        // This value is already in pixels, so setTextSize below uses COMPLEX_UNIT_PX to avoid
        // scaling it a second time. Unset (0), the texts keep the layout's own size.
        val textSize = typedArray.getDimensionPixelSize(R.styleable.MetadataView_android_textSize, 0).toFloat()
        // Zero means no font was given, and the checks below then keep the layout's typeface.
        val fontFamilyId = typedArray.getResourceId(R.styleable.MetadataView_android_fontFamily, 0)

        // The separator is styled only when it is shown, because a hidden one never displays its
        // text.
        if (showSeparator) {
            imdbRatingBinding.imdbSeparator.apply {
                this.letterSpacing = letterSpacing
                this.setTextColor(textColor)
                this.alpha = alpha
                if (textSize != 0f) this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                if (fontFamilyId != 0) this.typeface = ResourcesCompat.getFont(context, fontFamilyId)
            }.show()
        } else {
            imdbRatingBinding.imdbSeparator.hide()
        }

        imdbRatingBinding.imdbRatingText.apply {
            this.letterSpacing = letterSpacing
            this.setTextColor(textColor)
            this.alpha = alpha
            if (textSize != 0f) this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            if (fontFamilyId != 0) this.typeface = ResourcesCompat.getFont(context, fontFamilyId)
        }

        // Coil loads the logo asynchronously from a remote URL into this view, so it stays empty
        // until the request completes.
        imdbRatingBinding.imdbLogo.apply {
            val request = ImageRequest.Builder(this.context)
                .data(IMDB_LOGO_URL)
                .target(this)
            // Adds Coil's blur transformation with a radius of 0.01f to the loaded logo.
            request.transformations(
                listOf(
                    BlurTransformation(context, 0.01f)
                )
            )
            Coil.imageLoader(this.context).enqueue(request.build())
        }

        typedArray.recycle()
    }

    /**
     * Delegates to the companion formatter so this widget and other callers produce identical
     * text.
     */
    fun setRating(rating: Double) {
        setRating(rating, imdbRatingBinding.imdbRatingText, context)
    }

    /**
     * Clears the text and its spoken description, and leaves the separator and logo unchanged.
     */
    fun unsetRating() {
        imdbRatingBinding.imdbRatingText.text = ""
        imdbRatingBinding.imdbRatingText.contentDescription = ""
    }

    companion object {
        const val IMDB_LOGO_URL = "https://static.streaming.example/logopack/IMDb_Logo_Rectangle_Gold.png"

        fun setRating(
            rating: Double,
            view: TextView,
            context: Context
        ) {
            // Locale.ENGLISH fixes the decimal point and rounds half up, so 8.46 shows as "8.5" in
            // every locale.
            view.text = String.format(Locale.ENGLISH, "%.1f", rating)
            // This description formats with the default locale, so a comma-decimal locale reads
            // 8,5 while the text shows 8.5.
            view.contentDescription =
                context.getString(R.string.imdb_rating, String.format("%.1f", rating))
        }
    }
}

/*
 * Displays a Title's metadata as a row of text views from the metadata layout, including an IMDb
 * rating block. The init block reads text styling from the MetadataView attributes and confirms
 * that each required child view exists. It then builds the binding, loads the blurred IMDb logo
 * and applies one style to the text views. bindView fills every field through showOrHide, so each
 * field appears only when it has a value.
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
import no.midedex.ui.databinding.ImdbRatingBinding
import no.midedex.api.models.title.Title
import no.midedex.ui.databinding.MetadataBinding
import no.midedex.utils.asHHMM
import no.midedex.utils.asRelativeText
import no.midedex.utils.join

/**
 * Like the card view, but it shows age, air time, duration, genres and availability. Index 4
 * controls IMDb separator styling.
 */
class MetadataView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * This binding is internal, so code in the same module can reach the child views directly.
     */
    internal val binding: MetadataBinding

    private val showImdbRating: Boolean

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.MetadataView,
            0,
            0
        )
        // Indices 0 to 3 are read as in the other metadata views; a default of 0 or false means
        // the attribute was not set.
        val fontRes = a.getResourceId(3, 0)
        val allCaps = a.getBoolean(2, false)
        val color = a.getColor(1, 0)
        val colorStateList = a.getColorStateList(1)
        val textSize = a
            .getDimensionPixelSize(0, 0)
            .toFloat()
        // Index 4, default false. Here it only decides whether the IMDb separator gets the shared
        // styling.
        showImdbRating = a.getBoolean(4, false)
        val v = LayoutInflater.from(context).inflate(R.layout.metadata, this, false)
        addView(v)
        // Each lookup throws a NullPointerException naming the missing ID, so a layout that lacks
        // any of these views fails at construction.
        val ageLimit = ViewBindings.findChildViewById<TextView>(v, R.id.age_limit)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.age_limit)
            )
        val airTime = ViewBindings.findChildViewById<TextView>(v, R.id.air_time)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.air_time)
            )
        val duration = ViewBindings.findChildViewById<TextView>(v, R.id.duration)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.duration)
            )
        // The result is discarded; this lookup only checks that the flow view exists.
        ViewBindings.findChildViewById<Flow>(v, R.id.flow)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.flow)
            )
        val genres = ViewBindings.findChildViewById<TextView>(v, R.id.genres)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.genres)
            )
        val imdbView = ViewBindings.findChildViewById<View>(v, R.id.imdb_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.imdb_view)
            )
        // The returned binding is discarded; this call only checks that the nested IMDb layout
        // binds.
        ImdbRatingBinding.bind(imdbView)
        val notAvailable = ViewBindings.findChildViewById<TextView>(v, R.id.not_available)
            ?: throw NullPointerException(
                "Missing required view with ID: " + v.resources.getResourceName(R.id.not_available)
            )
        // The views found above are the ones the generated binding holds.
        binding = MetadataBinding.bind(v)

        // The blur radius passed here is 0.01f, unlike the badge and card views, which use the
        // transformation's default.
        binding.imdbView.imdbLogo.load("https://static.example/logopack/IMDb_Logo_Rectangle_Gold.png") {
            transformations(BlurTransformation(context, 0.01f))
        }

        // The content provider text is left out of this list, so it keeps the styling from the
        // layout.
        val texts = arrayListOf(
            binding.airTime,
            binding.ageLimit,
            binding.genres,
            binding.duration,
            binding.notAvailable,
            binding.imdbView.imdbRatingText,
        )
        if (showImdbRating) {
            texts.add(binding.imdbView.imdbSeparator)
        }
        // The same rules as the other views apply: a ColorStateList beats a plain colour, a size
        // or font of 0 is skipped, and all-caps is always set.
        texts.forEach { text ->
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


        a.recycle()
    }

    /**
     * Shows the title's metadata: broadcast time (linear titles only), duration, age limit, genres,
     * provider, IMDb rating and whether it can be watched. A field without a value is hidden. The
     * layout has no progress, description or action views, so those flags change nothing here.
     */
    fun bindView(
        title: Title,
        showProgress: Boolean = true,
        showDescription: Boolean = true,
        showActionButtons: Boolean = false,
    ) {
        // Only linear titles get an air time, formatted as the relative date with pattern "d.
        // MMMM" followed by the clock time. For other titles the value is null, so the field is
        // hidden.
        binding.airTime.showOrHide(
            if (title.isLinear) "${title.broadcastedTime.asRelativeText("d. MMMM")} ${title.broadcastedTime.asHHMM()}" else null
        )
        // The title's duration in seconds is wrapped in Seconds and formatted into human-readable
        // text.
        binding.duration.showOrHide(
            no.midedex.utils.Seconds(title.duration.seconds).format().asHumanReadable(context)
        )
        // A null age limit gives null, which hides the field. Otherwise the limit is inserted into
        // the metadata_age_limit string.
        binding.ageLimit.showOrHide(title.ageLimit?.let { context.getString(R.string.metadata_age_limit, it) })
        binding.genres.showOrHide(title.genres.join())
        binding.contentProvider.showOrHide(title.providerName())
        val rating = title.imdbRating
        if (rating != null) {
            ImdbRating.setRating(rating, binding.imdbView.imdbRatingText, context)
            binding.imdbView.root.show()
        } else {
            binding.imdbView.root.hide()
        }
        // The "not available" text is shown only when the title is not available.
        if (title.isAvailable) binding.notAvailable.hide() else binding.notAvailable.show()
    }

    /**
     * The text is set even when the field is hidden. An empty string hides the field just as null
     * does, so an empty genres join hides the genres view.
     */
    private fun TextView.showOrHide(value: String?) {
        text = value
        if (value.isNullOrEmpty()) hide() else show()
    }

    companion object {
        const val DEFAULT_RES = 0
    }
}

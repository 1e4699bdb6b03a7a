/*
 * Feeds a list view in one of two modes fixed by the constructor: mode 0 shows channel rows with a
 * circle-cropped logo, a selection background and a per-row click listener, and mode 1 shows
 * licence names. In mode 1 the row layout and the text view are found by name through the
 * resources and package name of activity.b0, so getView repeats those lookups for each row.
 */
package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.channels.db.ViewBinderHolder
import app.ui.compose2.ComposeUtils
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import imageloading.ImageLoaders
import imagerequest.ImageRequestBuilder
import imagetarget.ImageViewTarget
import imagetransform.CircleCropTransformation
import imagetransform.Transformation
import licensedata.LicenseItem
import no.midedex.api.Logo
import no.midedex.app.R

/**
 * An [ArrayAdapter] that shows either the widget's channels (mode 0) or the open source licences (mode 1)
 */
class ChannelAdapter : ArrayAdapter<Any> {
    val mode: Int
    /**
     * Holds the click callback in mode 0 and the licence activity in mode 1; getView casts it
     * according to the mode.
     */
    val owner: Any

    constructor(
        context: Context,
        channels: ArrayList<ChannelWrapper>,
        onChannelClick: (Int) -> Unit
    ) : super(context, R.layout.widget_channel_selector_row) {
        mode = 0
        owner = onChannelClick
        clear()
        addAll(channels)
    }

    /**
     * The super call resolves the layout and text view ids by name and starts with an empty list;
     * context must not be null.
     */
    constructor(activity: OssLicensesMenuActivity, context: Context?) : super(
        context!!,
        (activity.b0.resources as Resources)
            .getIdentifier("libraries_social_licenses_license", "layout", activity.b0.packageName as String),
        (activity.b0.resources as Resources)
            .getIdentifier("license", "id", activity.b0.packageName as String),
        ArrayList<Any>()
    ) {
        mode = 1
        owner = activity
    }

    @SuppressLint("DiscouragedApi")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (mode == 0) {
            val binding: ViewBinderHolder
            if (convertView != null) {
                // A recycled row is bound again rather than inflated, which is why the fields
                // below are reset on every call.
                binding = ViewBinderHolder.bindChannelItem(convertView)
            } else {
                binding = ViewBinderHolder.bindChannelItem(
                    LayoutInflater.from(context)
                        .inflate(R.layout.widget_channel_selector_row, parent, false)
                )
            }
            val textView = binding.tertiary as TextView
            // Cleared first so that a recycled row whose item is null does not keep the previous
            // channel name.
            textView.setText("")
            //If the item at the position isn't null, bind the wrapped channel to the row.
            val wrapper = getItem(position) as ChannelWrapper?
            if (wrapper != null) {
                val imageView = binding.secondary as ImageView
                val channel = wrapper.channel
                val logoUri = channel.getAssetLogo(Logo.LOGO_SVG_SQUARE)
                val imageLoader = ImageLoaders.getLoader(imageView.context)
                val requestBuilder = ImageRequestBuilder(imageView.context)
                requestBuilder.data = logoUri
                // The logo request targets this row's image view and crops the image into a circle
                // before display.
                requestBuilder.target = ImageViewTarget(imageView)
                requestBuilder.setDefaults()
                requestBuilder.transformations =
                    ComposeUtils.immutableList(arrayOf<Transformation>(CircleCropTransformation()).toList())
                imageLoader.enqueue(requestBuilder.build())
                imageView.setContentDescription(channel.serviceName)
                val background: Drawable?
                if (wrapper.selected) {
                    background = context.getDrawable(2131099807)
                    //Set the background based on the channel selected or not selected
                } else {
                    // Unselected rows get a transparent background, so a recycled row that was
                    // selected loses its highlight.
                    background = context.getDrawable(android.R.color.transparent)
                }
                imageView.background = background
                // Each bind sets a new listener that carries the adapter and this row's position.
                imageView.setOnClickListener(ChannelClickListener(this, position))
                textView.setText(channel.serviceName)
            }
            // The binding's root is returned rather than convertView, so the row shown is the one
            // just bound.
            return binding.primary as RelativeLayout
        } else {
            val activity = owner as OssLicensesMenuActivity
            if (convertView == null) {
                // A view is inflated only when none is passed in, from the XML parser of the
                // layout found by name; an existing view is reused and only its text is replaced.
                convertView =
                    activity.getLayoutInflater().inflate((activity.b0.resources as Resources).getXml(
                        (activity.b0.resources as Resources).getIdentifier(
                            "libraries_social_licenses_license",
                            "layout",
                            activity.b0.packageName as String
                        )
                    ), parent, false)
            }
            (convertView!!.findViewById<View?>(
                (activity.b0.resources as Resources).getIdentifier(
                    "license",
                    "id",
                    activity.b0.packageName as String
                )
            ) as TextView).setText((getItem(position) as LicenseItem).name)
            return convertView
        }
    }
}

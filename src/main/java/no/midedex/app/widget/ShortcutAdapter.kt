/*
 * Binds channels to list cells, each showing the channel's logo cropped to a circle, its name, and
 * a highlight when selected. Taps are reported by position through a callback. The selection flags
 * are read only when a cell is bound, so changing them shows only after the cells are redrawn.
 */
package no.midedex.app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import no.midedex.api.Logo
import no.midedex.app.R
import no.midedex.app.databinding.WidgetShortcutItemBinding
import no.midedex.utils.getCompatDrawable

class ShortcutAdapter(context: Context, val channels: List<ChannelWrapper>, val onClick: (r: Int) -> Unit) :
    ArrayAdapter<ChannelWrapper>(context, R.layout.widget_shortcut_item) {

    init {
        // Fills the adapter's own item list from the given wrappers. Later additions to the given
        // list are not seen here, but flag changes on the shared wrappers are.
        clear()
        addAll(channels)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled view when one is given; otherwise inflates a new one without attaching
        // it to the parent.
        val binding =
            if (convertView != null) WidgetShortcutItemBinding.bind(convertView) else WidgetShortcutItemBinding.inflate(
                LayoutInflater.from(this.context), parent, false
            )

        val imageView = binding.shortcutText
        val imageView2 = binding.shortcutImage

        // Cleared first so that a recycled cell shows no stale name if the item lookup returns
        // null.
        imageView.text = ""

        getItem(position)?.let { item ->

            item.channel.let { channel ->
                // setup image
                val imageLoader = imageView2.context.imageLoader
                val request = ImageRequest.Builder(imageView2.context)
                    .data(channel.getAssetLogo(Logo.LOGO_SVG_SQUARE))
                    .target(imageView2).apply {
                        transformations(CircleCropTransformation())
                    }.build()

                imageLoader.enqueue(request)

                imageView2.apply {
                    contentDescription = channel.serviceName
                    background = getBackground(item.selected)
                    setOnClickListener {
                        // Reports the cell position, not the channel, so the caller resolves it
                        // against its own list.
                        onClick(position)
                    }
                }

                imageView.text = channel.serviceName
            }
        }

        return binding.root
    }

    /**
     * Unselected cells get a transparent background, so a recycled cell loses an earlier
     * highlight.
     */
    private fun getBackground(selected: Boolean): Drawable? {
        return if (selected) {
            context.getCompatDrawable(R.color.foreground_overlay_medium)
        } else {
            context.getCompatDrawable(R.color.transparent)
        }
    }
}

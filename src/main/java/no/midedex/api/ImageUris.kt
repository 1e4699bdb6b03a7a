package no.midedex.api

import android.content.Context
import android.net.Uri
import androidx.annotation.DimenRes
import no.midedex.api.models.title.OriginChannel

/**
 * The logo variants of a channel's logo pack; [path] is appended to the pack's href, so each
 * channel's file is its own (`<pack>_logo-square.svg`).
 */
enum class Logo(val path: String) {
    LOGO("_logo.png"),
    LOGO_SVG("_logo.svg"),
    LOGO_SVG_SQUARE("_logo-square.svg"),
    COLOR_ICON("_color-icon.png"),
}

/**
 * Asset images are 16:9.
 */
private const val ASPECT_WIDTH = 16
private const val ASPECT_HEIGHT = 9

fun Int.toHeight(): Int = this * ASPECT_HEIGHT / ASPECT_WIDTH

fun Int.toWidth(): Int = this * ASPECT_WIDTH / ASPECT_HEIGHT

fun Context.getPixels(@DimenRes dimension: Int): Int = resources.getDimensionPixelSize(dimension)

@JvmName("getPixelsOf")
fun getPixels(context: Context, @DimenRes dimension: Int): Int = context.getPixels(dimension)

/**
 * An image of the image pack at [path], scaled by the image service to [width] x [height] pixels.
 * A missing path gives Uri.EMPTY.
 */
fun getFullImageUri(
    path: String?,
    width: Int,
    height: Int,
    options: Map<String, Boolean> = emptyMap()
): Uri {
    if (path.isNullOrBlank()) return Uri.EMPTY
    val builder = Uri.parse(path).buildUpon()
        .appendQueryParameter("width", width.toString())
        .appendQueryParameter("height", height.toString())
    options.filterValues { it }.keys.forEach { builder.appendQueryParameter(it, "true") }
    return builder.build()
}

fun String?.getFullImageUri(width: Int, height: Int): Uri = getFullImageUri(this, width, height)

/**
 * The [logo] variant of the logo pack at [logoPackHref]; Uri.EMPTY without a pack.
 */
@JvmName("getChannelLogoOf")
fun getChannelLogo(logoPackHref: String?, logo: Logo): Uri =
    if (logoPackHref.isNullOrBlank()) Uri.EMPTY else Uri.parse(logoPackHref.trimEnd('/') + logo.path)

fun String.getChannelLogo(logo: Logo): Uri = getChannelLogo(this, logo)

/**
 * The channel's own logo URLs are used where they exist; other variants come from its logo pack.
 */
fun OriginChannel?.getProviderLogo(logo: Logo): Uri {
    if (this == null) return Uri.EMPTY
    val direct = when (logo) {
        Logo.LOGO -> logoUrl
        Logo.LOGO_SVG -> logoUrlSvg
        Logo.LOGO_SVG_SQUARE -> logoUrlSvgSquare
        Logo.COLOR_ICON -> null
    }
    return if (!direct.isNullOrBlank()) Uri.parse(direct) else getChannelLogo(_links.logopack?.href, logo)
}

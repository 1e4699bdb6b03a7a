/*
 * Extension shortcuts over AndroidX compat helpers for resolving colours and drawables, tinting
 * images and parsing HTML text.
 */
package no.midedex.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat

/**
 * Resolves the colour resource, then applies it as a single-colour tint list for every view state;
 * colorId is a resource id, not a colour value.
 */
fun ImageView.setColor(colorId: Int) =
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
    )

fun Context.getCompatColor(colorId: Int) = ContextCompat.getColor(this, colorId)

fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

// The same, for callers that pass the context as an argument (page selector, more menu).
@JvmName("getCompatDrawableOf")
fun getCompatDrawable(context: Context, @DrawableRes id: Int): Drawable? = context.getCompatDrawable(id)

/**
 * Legacy mode separates block-level HTML elements with blank lines.
 */
fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/*
 * Image view taking default styling from the badgeStyle theme attribute, like Badge; requires an
 * AttributeSet.
 */
package no.midedex.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.strimmobile.R

class IconBadge(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatImageView(context, attributeSet, R.attr.badgeStyle)

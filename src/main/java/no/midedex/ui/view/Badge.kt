/*
 * Text view taking default styling from the theme's badgeStyle attribute; construction requires an
 * AttributeSet.
 */
package no.midedex.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.strimmobile.R

class Badge(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatTextView(context, attributeSet, R.attr.badgeStyle)

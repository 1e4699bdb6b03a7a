package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** Font resources for Java code, which cannot call the FontStyle overloads of Font. */
object FontFactory {
    /** The font in [resId]; with no [weight], it stands for the normal weight. */
    @JvmStatic
    fun font(resId: Int, weight: FontWeight?): Font = if (weight == null) Font(resId) else Font(resId, weight)
}

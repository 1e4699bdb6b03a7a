package dimens

import androidx.compose.ui.unit.dp

/** Fixed spacing steps between the elements of a page. */
object Spacing {
    val small = 8.dp
    val medium = 16.dp
    val large = 24.dp
    /** The height of a season card. */
    val cardHeight = 48.dp
}

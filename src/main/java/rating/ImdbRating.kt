/*
 * Draws an IMDb rating in Compose as a mark on a filled, rounded backdrop next to the rating text.
 * It also provides a modifier that puts any rating on a rounded coloured backdrop.
 */
package rating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.LocalTypography

/** The IMDb mark followed by [rating] (e.g. "7.9"), in [style] or the label style. */
@Composable
fun ImdbRating(rating: String, modifier: Modifier = Modifier, style: TextStyle? = null) {
    // With no style given, the theme's label style is read from the composition.
    val textStyle = style ?: LocalTypography.current.label
    // Children sit 4 dp apart and centred vertically, so the mark and the rating line up in one
    // row.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // The mark copies the rating's style with black bold text, so both share one font size.
        Text(
            "IMDb",
            modifier = Modifier.background(Color(0xFFF5C518), RoundedCornerShape(2.dp)).padding(horizontal = 3.dp),
            style = textStyle.copy(color = Color.Black, fontWeight = FontWeight.Bold)
        )
        Text(rating, style = textStyle)
    }
}

/** A rounded [color] backdrop behind a rating, so it reads on any image. */
fun Modifier.ratingBackground(color: Color): Modifier =
    background(color, RoundedCornerShape(4.dp)).padding(horizontal = 4.dp, vertical = 2.dp)

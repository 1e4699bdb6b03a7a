package cardframe

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.isTv
import theme.LocalColors
import theme.LocalDimensions

/** The frame around a card. */
object CardFrame {
    /** [content] with an accent border while [isFocused], a lighter one while [isHovered]. */
    @Composable
    fun FocusableCardFrame(isFocused: Boolean, isHovered: Boolean, content: @Composable () -> Unit) {
        val shape = RoundedCornerShape(LocalDimensions.current.card.cornerRadius)
        val modifier = when {
            isFocused -> Modifier.border(2.dp, LocalColors.current.accent, shape)
            isHovered -> Modifier.border(1.dp, LocalColors.current.secondary, shape)
            else -> Modifier
        }
        Box(modifier) { content() }
    }

    /** Extra width of a card column on TV, where focused cards grow into it; none elsewhere. */
    @Composable
    fun extraCardWidth(): Dp = if (isTv()) 8.dp else 0.dp
}

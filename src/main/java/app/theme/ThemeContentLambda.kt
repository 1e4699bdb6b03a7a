package app.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Composable wrapper around [content]; [variant] selects how it is shown:
 * 0 to 2 show it as is, 3 hosts it in [ContentContainer], any other value places it in a full-size [Box].
 */
class ThemeContentLambda(
    private val content: @Composable (() -> Unit),
    private val variant: Int,
    ) {

    @Composable
    operator fun invoke() {
        // Variants 0, 1 and 2 behave identically. Negative values and anything above 3 take the
        // Box branch.
        when (variant) {
            0, 1, 2 -> content()
            3 -> ContentContainer(null) { content() }
            else -> Box(modifier = Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) { content() }
        }
    }
}

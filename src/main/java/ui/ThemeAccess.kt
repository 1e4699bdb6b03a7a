package ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.compose.SpacingSize
import design.AppDimensions
import design.AppTypography
import theme.DesignColors
import theme.LocalColors
import theme.LocalDimensions
import theme.LocalTypography

/** The colours in effect. */
@Composable
@ReadOnlyComposable
fun themeColors(): DesignColors = LocalColors.current

/** The sizes in effect. */
@Composable
@ReadOnlyComposable
fun themeDimensions(): AppDimensions = LocalDimensions.current

/** The text styles in effect. */
@Composable
@ReadOnlyComposable
fun themeTypography(): AppTypography = LocalTypography.current

/** Empty horizontal space of the given spacing step. */
@Composable
fun HorizontalSpacer(size: SpacingSize) {
    Spacer(Modifier.width(Dp(size.dp_D9Ej5fM)))
}

/** Empty vertical space of the given spacing step. */
@Composable
fun VerticalSpacer(size: SpacingSize) {
    Spacer(Modifier.height(Dp(size.dp_D9Ej5fM)))
}

/** A thin progress bar filled to [progress], a fraction from 0 to 1. */
@Composable
fun ProgressBar(progress: Float, modifier: Modifier = Modifier) {
    LinearProgressIndicator(
        progress = progress.coerceIn(0f, 1f),
        modifier = modifier,
        color = LocalColors.current.accent,
        backgroundColor = LocalColors.current.highlight
    )
}

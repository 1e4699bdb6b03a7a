/*
 * Supplies two shared theme helpers: the dimension set currently in effect, and a thin progress
 * bar drawn in the theme's accent colour over its highlight colour.
 */
package app.common

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import design.AppDimensions
import theme.LocalColors
import theme.LocalDimensions

/** The sizes in effect. */
@Composable
@ReadOnlyComposable
fun currentDimensions(): AppDimensions = LocalDimensions.current

/** A thin line filled to [progress] (0 to 1). */
@Composable
fun ProgressLine(progress: Float, modifier: Modifier = Modifier) {
    // Clamping stops out-of-range values from reaching the indicator, so 1.3 draws as full and
    // -0.2 as empty.
    LinearProgressIndicator(
        progress = progress.coerceIn(0f, 1f),
        modifier = modifier,
        color = LocalColors.current.accent,
        backgroundColor = LocalColors.current.highlight
    )
}

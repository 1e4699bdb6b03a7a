package theme

import androidx.compose.runtime.staticCompositionLocalOf
import design.AppDimensions
import design.AppTypography

/** The design's sizes; pages not given others get the phone values. */
val LocalDimensions = staticCompositionLocalOf { AppDimensions() }

/** The design's text styles. */
val LocalTypography = staticCompositionLocalOf { AppTypography() }

package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The colour scheme in effect, under the names the composables read it by ([ThemeColors.colorsLocal]). */
val LocalColors: ProvidableCompositionLocal<ColorScheme> get() = ThemeColors.colorsLocal
val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> get() = ThemeColors.colorsLocal
val LocalAppColors: ProvidableCompositionLocal<ColorScheme> get() = ThemeColors.colorsLocal
val LocalThemeColors: ProvidableCompositionLocal<ColorScheme> get() = ThemeColors.colorsLocal

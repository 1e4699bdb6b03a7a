package app.ui

import androidx.compose.ui.unit.dp

/** Space above and below each cell of a swimlane grid. */
val ItemVerticalPadding = 6.dp

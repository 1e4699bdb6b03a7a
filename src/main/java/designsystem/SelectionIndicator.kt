package designsystem

import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.LocalColors

/** Shows whether a row is chosen (a radio mark); it is not itself clickable. */
@Composable
fun SelectionIndicator(selected: Boolean, modifier: Modifier = Modifier) {
    RadioButton(
        selected,
        onClick = null,
        modifier = modifier,
        colors = RadioButtonDefaults.colors(selectedColor = LocalColors.current.accent, unselectedColor = LocalColors.current.secondary)
    )
}

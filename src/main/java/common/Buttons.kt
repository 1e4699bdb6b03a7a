/*
 * Theme-styled text buttons built from button models, plus a modifier that gives one element the
 * focus when it first appears. The models supply the text, icon and enabled flag; colours and type
 * come from the theme locals.
 */
package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import buttons.IconButtonModel
import buttons.TextButtonModel
import theme.LocalColors
import theme.LocalTypography

/** The detail pages' plain buttons. */
object Buttons {
    /** A text-only button. */
    @Composable
    fun textButton(model: TextButtonModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
        // A disabled model still shows the button, but it ignores taps.
        TextButton(onClick = onClick, modifier = modifier, enabled = model.enabled) {
            Text(model.text, style = LocalTypography.current.label, color = LocalColors.current.onSurface)
        }
    }

    /** The icon followed by the text. */
    @Composable
    fun iconButton(model: IconButtonModel, modifier: Modifier = Modifier, onClick: () -> Unit) {
        TextButton(onClick = onClick, modifier = modifier, enabled = model.enabled) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // No content description, because the text beside the icon already names the
                // action.
                Icon(painterResource(model.iconRes), contentDescription = null, modifier = Modifier.size(20.dp), tint = LocalColors.current.iconTint)
                Text(model.text, style = LocalTypography.current.label, color = LocalColors.current.onSurface)
            }
        }
    }
}

/** Takes the focus once when first shown, if [requestFocus] (the first item of a TV page). */
fun Modifier.initialFocus(requestFocus: Boolean): Modifier = if (!requestFocus) this else composed {
    // Remembered so that the same requester stays attached across recompositions.
    val requester = remember { FocusRequester() }
    // LaunchedEffect(Unit) requests focus once each time the element enters composition.
    // runCatching swallows the failure thrown when the requester is not yet attached to a
    // focusable, so the page still shows.
    LaunchedEffect(Unit) { runCatching { requester.requestFocus() } }
    focusRequester(requester)
}

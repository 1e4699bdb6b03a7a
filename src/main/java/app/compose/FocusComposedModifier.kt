/*
 * Produces the focus part of a composed modifier, choosing one of two behaviours by mode. Mode 0
 * makes the element focusable and reports focus to the given interaction source, but only while
 * the input mode is not touch. Any other mode attaches a FocusRequester and requests focus once.
 */
package app.compose

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.LocalInputModeManager

/**
 * Mode 0: focusable with [target] as interaction source, focusable only outside touch mode.
 * Any other mode: attaches a focus requester that asks for focus when keyed by [target].
 */
fun FocusComposedModifier(
    mode: Int,
    enabled: Boolean,
    target: Any?
): @Composable Modifier.() -> Modifier = {
    when (mode) {
        0 -> {
            val config = LocalInputModeManager.current

            // Rebuilt only when the input mode manager changes, but the lambda reads inputMode
            // each time focus properties are evaluated. In touch mode the element cannot take
            // focus.
            val focusLostHandler: FocusProperties.() -> Unit = remember(config) {
                { canFocus = config.inputMode != InputMode.Touch }
            }

            // In this mode target must be a MutableInteractionSource, otherwise the cast throws.
            val pt = Modifier
                .focusProperties(focusLostHandler)
                .focusable(enabled, target as MutableInteractionSource)
            pt
        }
        else -> {
            // Saved across recreation and keyed by target. After the single request the false flag
            // persists, so focus is not requested again for the same target. A new target starts
            // again from enabled, and when enabled is false no request is made.
            val im = rememberSaveable(target) { mutableStateOf(enabled) }

            val focusRequester = remember { FocusRequester() }

            LaunchedEffect(target) {
                if (im.value) {
                    focusRequester.requestFocus()
                    im.value = false
                }
            }

            val inner_m_copy = this.then(Modifier.focusRequester(focusRequester))
            inner_m_copy
        }
    }
}

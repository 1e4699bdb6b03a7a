/*
 * Builds a composed clickable modifier that reports taps, optional double taps and long presses,
 * key presses, hover, focus and accessibility actions through one shared interaction source. The
 * click handlers are held in updated State objects, so the pointer-input block from
 * PointerDragSuspendLambda always reads the current callbacks without restarting. The pointer
 * block records the element centre in keyClickOffset, and the key handler receives the same state.
 * The press handler shares the current Press through repeatStrategy. The result is a new chain
 * built from Modifier, which takes the place of the composed element.
 */
package app.compose

import android.view.ViewGroup
import androidx.compose.foundation.Indication
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics

/**
 * The returned factory must run inside composed, because it calls remember and reads LocalView.
 * hasLongClick and hasDoubleClick come from the raw parameters, so a null handler turns off
 * detection of that gesture altogether. currentCallback returns true while baseNavHost still holds
 * its initial true, or when the host view's parent delays pressed states. It reaches the press
 * handler as consumeTapGesture. The key handler gets onClick and onLongClick directly rather than
 * their updated states, together with a coroutine scope tied to this composition. Semantics are
 * merged, so descendants report as one node.
 */
fun ClickableComposedModifier(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    onDoubleClick: (() -> Unit)?,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    indication: Indication,
    label: String,
    role: Role?,
    onClickLabel: String
): @Composable Modifier.() -> Modifier = {
    val currentClickHandler = rememberUpdatedState(onClick)
    val currentLongPressHandler = rememberUpdatedState(onLongClick)
    val currentDoubleClickHandler = rememberUpdatedState(onDoubleClick)
    val hasLongClick = onLongClick != null
    val hasDoubleClick = onDoubleClick != null

    val repeatStrategy = remember { mutableStateOf<PressInteraction.Press?>(null) }

    val currentKeyPressInteractions = remember { LinkedHashMap<Key, PressInteraction.Press>() }

    val lifecycleAwareContext = LocalView.current

    // Whether the hosting view sits in a container that delays pressed states (e.g. a scrolling one).
    val boundActivity: () -> Boolean = remember(lifecycleAwareContext) {
        { (lifecycleAwareContext.parent as? ViewGroup)?.shouldDelayChildPressedState() == true }
    }

    val baseNavHost = remember { mutableStateOf(true) }

    val currentCallback: () -> Boolean = remember(boundActivity) {
        { baseNavHost.value || boundActivity() }
    }

    val consumeTapGesture = rememberUpdatedState(currentCallback)

    val keyClickOffset = remember { mutableStateOf(Offset.Zero) }

    val isRefreshRequested = remember(
        hasDoubleClick,
        enabled,
        currentDoubleClickHandler,
        hasLongClick,
        currentLongPressHandler,
        interactionSource,
        consumeTapGesture,
        currentClickHandler
    ) {
        // The remember keys include State objects, whose identities stay fixed across
        // recompositions. In practice the lambda is rebuilt only when hasDoubleClick, enabled,
        // hasLongClick or interactionSource change. The same values key pointerInput, which
        // restarts gesture detection whenever any of them changes.
        PointerDragSuspendLambda(
            keyClickOffset,
            hasDoubleClick,
            enabled,
            hasLongClick,
            currentDoubleClickHandler,
            currentLongPressHandler,
            interactionSource,
            repeatStrategy,
            consumeTapGesture,
            currentClickHandler
        )
    }

    val inner_m_copy = Modifier.pointerInput(
        interactionSource,
        hasLongClick,
        hasDoubleClick,
        enabled,
        block = isRefreshRequested
    )

    val address = rememberCoroutineScope()

    Modifier
        .semantics(
            mergeDescendants = true,
            properties = SemanticsConfigurer(role, label, onLongClick, onClickLabel, enabled, onClick)
        )
        .onKeyEvent(
            KeyPressHandler(
                enabled,
                currentKeyPressInteractions,
                keyClickOffset,
                address,
                onClick,
                interactionSource,
                onLongClick
            )
        )
        .indication(interactionSource, indication)
        .hoverable(interactionSource, enabled)
        .composed(factory = FocusComposedModifier(0, enabled, interactionSource))
        .then(inner_m_copy)
}

/*
 * Implements the semantics block as a function object. It marks the merged node with an optional
 * role, click and long-click accessibility actions, and a disabled flag.
 */
package app.compose

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

class SemanticsConfigurer(
    val role: Role?,
    val label: String,
    val onLongClick: (() -> Unit)?,
    val onClickLabel: String,
    val enabled: Boolean,
    val onClick: () -> Unit
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        this.role?.let { r ->
            scope.role = r
        }

        // Each action calls its handler and returns true to report the action as handled.
        val clickAction: () -> Boolean = {
            onClick()
            true
        }
        scope[SemanticsActions.OnClick] = AccessibilityAction(onClickLabel, clickAction)

        // OnLongClick is added only when a long-click handler exists. It is labelled with label,
        // while OnClick uses onClickLabel.
        val longClickAction: (() -> Boolean)? = onLongClick?.let { callback ->
            {
                callback()
                true
            }
        }
        if (longClickAction != null) {
            scope[SemanticsActions.OnLongClick] = AccessibilityAction(label, longClickAction)
        }

        // Disabled is a marker property whose presence, with value Unit, marks the node disabled.
        // Enabled nodes simply omit it.
        if (!enabled) {
            scope[SemanticsProperties.Disabled] = Unit
        }
    }
}

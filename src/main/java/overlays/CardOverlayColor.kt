package overlays

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.midedex.api.models.card.BehaviorState

/** The shade over a card that cannot be played now (expired, or no access) while it is not focused; null otherwise. */
@Composable
fun cardOverlayColor(state: BehaviorState?, isFocused: Boolean): Color? =
    if (!isFocused && (state == BehaviorState.Expired || state == BehaviorState.NoAccess)) Color.Black.copy(alpha = 0.4f) else null

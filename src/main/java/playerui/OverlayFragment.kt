package playerui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A fragment drawn over the player view (controls, error and stream-kick screens). Each one shows
 * or hides its own view from the player's UI state.
 */
open class OverlayFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)

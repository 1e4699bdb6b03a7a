package app.security

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Shared helpers the compose screens call as app.security.ComposeUtils (several parts name it;
 * add members here as they are needed).
 */
object ComposeUtils {
    /** True while a touch-exploring screen reader (TalkBack) is on. */
    @JvmStatic
    fun isTalkBackEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
    }
}

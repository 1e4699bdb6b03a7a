package app.callbacks2

import androidx.compose.runtime.MutableState
import app.logging.AppLogger
import swimlanes.buildSwimlaneArguments
import no.midedex.ui.utils.navigateSafe
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.app.R
import no.midedex.app.supercoverpage.SyleLiaPage

/**
 * Kind 0 opens a swimlane's grid ("see all") page, 1 forwards the string to a plain callback, and any other kind
 * writes it into a MutableState.
 */
class BoundCallback(
    private val target: Any?,
    private val kind: Int,
) : (String, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: String, p1: Any?): Any? = when (kind) {
        0 -> (target as SyleLiaPage).navigateSafe(R.id.SwimlaneScreen, buildSwimlaneArguments(p0, p1 as Swimlane))
        1 -> (target as (String) -> Unit).invoke(p0)
        else -> (target as MutableState<String>).let { state ->
            val selected = p0
            AppLogger.debug("onValueChange: $selected")
            state.value = selected
        }
    }
}

package app.callbacks2

import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.app.supercoverpage.SyleLiaPage

/**
 * Two-argument page callback. Kind 0 is a swimlane section's "see all" (the page name and the
 * swimlane): the lane's cards open on the grid page.
 */
class SyleLiaRetryAdapter(
    val page: SyleLiaPage,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            else -> page.openSwimlane(p1 as String?, p2 as SwimlaneShallow)
        }
    }
}

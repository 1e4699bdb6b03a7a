/*
 * Runs a swimlane load by handing the stored shallow swimlane to the given PageViewModel.
 */
package app.swimlane2

import app.swimlane.PageViewModel
import no.midedex.api.models.swimlane.SwimlaneShallow

class SwimlaneShallowLoader(
    private val repository: PageViewModel,
    private val shallow: SwimlaneShallow
) {
    /**
     * Suspends until loadSwimlane returns; each call loads the same shallow swimlane again.
     */
    suspend operator fun invoke() {
        repository.loadSwimlane(shallow)
    }
}

/*
 * Suspending PageViewModel extension that only forwards the swimlane to loadSwimlane.
 */
package app.swimlane

import no.midedex.api.models.swimlane.SwimlaneShallow

suspend fun PageViewModel.loadSwimlaneContinuation(swimlane: SwimlaneShallow) {
    loadSwimlane(swimlane)
}

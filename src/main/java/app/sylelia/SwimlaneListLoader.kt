package app.sylelia

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import no.midedex.api.models.swimlane.SwimlaneShallow

class SwimlaneListLoader(
    private val viewModel: SyleLiaViewModel,
    private val swimlanes: ArrayList<SwimlaneShallow>,
) {
    /**
     * Returns only after every swimlane finishes. If any load throws, awaitAll rethrows and the
     * state keeps its old value.
     */
    suspend fun load(scope: CoroutineScope) {
        val state = viewModel.swimlaneItems
        // all swimlanes fill a copy of the current map in parallel; the copy is published once all are done
        val map = LinkedHashMap(state.value)
        swimlanes.map { s ->
            scope.async {
                SwimlaneItemLoader(
                    s,
                    viewModel,
                    map,
                ).load()
            }
        }.awaitAll()

        state.value = map
    }
}

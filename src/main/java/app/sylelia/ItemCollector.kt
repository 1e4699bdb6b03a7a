package app.sylelia

import java.util.LinkedHashMap
import kotlinx.coroutines.flow.FlowCollector
import no.midedex.api.RequestStatus
import no.midedex.api.models.swimlane.SwimlaneShallow

/**
 * Puts a swimlane's loaded items into [resultMap] under the swimlane's id: its menus ([kind] 0) or
 * its cards (1). Loading and failed statuses leave the map as it is, so a failed lane shows nothing.
 */
class ItemCollector(
    private val resultMap: LinkedHashMap<String, Any?>,
    private val shallow: SwimlaneShallow,
    private val kind: Int,
) : FlowCollector<RequestStatus<List<Any>>> {
    override suspend fun emit(value: RequestStatus<List<Any>>) {
        if (value is RequestStatus.Success) {
            resultMap[shallow.id] = value.data
        }
    }
}

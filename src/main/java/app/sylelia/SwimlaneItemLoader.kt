package app.sylelia

import java.util.LinkedHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType

/**
 * Fills a result map that can be shared with other loaders running at the same time;
 * SwimlaneListLoader hands the same map to every swimlane.
 */
class SwimlaneItemLoader(
    private val shallow: SwimlaneShallow,
    private val viewModel: SyleLiaViewModel,
    private val resultMap: LinkedHashMap<String, Any?>,
) {
    // Menu swimlanes and regular swimlanes are fetched with different requests,
    // and the collector is told which kind it receives.
    suspend fun load() = if (shallow.type == SwimlaneType.MENU) {
        // flowOn moves only the fetch onto Dispatchers.IO; collection into the map stays in the caller's
        // context.
        viewModel.repository.api.getList(
            "SyleLiaPageRepository",
        ) { getSwimlaneMenu(
                shallow.link,
            )
        }.flowOn(Dispatchers.IO).collect(
            ItemCollector(
                resultMap,
                shallow,
                0,
            ),
        )
    } else {
        viewModel.repository.api.getList(
            "SyleLiaPageRepository",
        ) { getSwimlaneCards(
                shallow.link,
            )
        }.flowOn(Dispatchers.IO).collect(
            ItemCollector(
                resultMap,
                shallow,
                1,
            ),
        )
    }
}

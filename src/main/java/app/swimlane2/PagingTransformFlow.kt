package app.swimlane2

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.SwimlaneAsset

/**
 * [source] with each PagingData passed through transform [id] of PagingFlowTransform before it is
 * emitted. Transform 0, the only one for card pages: every card goes through CardToAssetMapper and
 * the other PagingData fields are carried over.
 */
class PagingTransformFlow(
    private val source: Flow<PagingData<Card>>,
    private val id: Int,
) : Flow<PagingData<SwimlaneAsset>> {
    override suspend fun collect(collector: FlowCollector<PagingData<SwimlaneAsset>>) {
        source.collect { paging -> collector.emit(paging.map(CardToAssetMapper())) }
    }
}

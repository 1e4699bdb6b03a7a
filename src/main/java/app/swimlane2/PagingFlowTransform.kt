/*
 * Passes each value to the delegate collector after a change picked by id. Paging data is mapped
 * card by card to assets, nulls are dropped, a string becomes a non-empty flag and any value
 * becomes a non-null flag.
 */
package app.swimlane2

import androidx.paging.PagingData
import androidx.paging.map
import no.midedex.api.models.card.Card
import app.cache.entries.EpgGridProgram
import kotlinx.coroutines.flow.FlowCollector

// One collector shared by several flow transforms; [id] selects the transform applied before emitting.
class PagingFlowTransform(val delegate: FlowCollector<Any?>, val id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Ids not listed here emit nothing.
        when (id) {
            0 -> {
                val paging = value as PagingData<*>
                delegate.emit(
                    (paging as PagingData<Card>).map(CardToAssetMapper())
                )
            }
            1 -> if (value != null) delegate.emit(value)
            4 -> delegate.emit(value as EpgGridProgram)
            7 -> delegate.emit(!(value as String?).isNullOrEmpty())
            8 -> delegate.emit(value != null)
        }
    }
}

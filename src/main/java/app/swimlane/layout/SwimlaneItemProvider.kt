/*
 * Adapts an ItemsSource to the lazy layout item contract. The item count and content types come
 * from the source, each item is composed inside ItemHost tied to the state's itemRegistry, and
 * keys and indices go through itemIndexer.
 */
package app.swimlane.layout

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import app.layout.ItemHost
import app.pointer.ItemIndexer

internal class SwimlaneItemProvider(
    private val state: SwimlaneState,
    private val itemsSource: ItemsSource,
    private val itemIndexer: ItemIndexer,
) : LazyLayoutItemProvider {

    override val itemCount: Int
        get() = itemsSource.items().size
    @Composable
    override fun Item(index: Int, key: Any) {
        ItemHost(
            key,
            index,
            state.itemRegistry,
        ) {
            itemsSource.Item(index)
        }
    }

    override fun getIndex(key: Any): Int = itemIndexer.indexOf(key)

    /**
     * If itemIndexer returns null, the source's own key for that position is used.
     */
    override fun getKey(index: Int): Any =
        itemIndexer.keyAt(index) ?: itemsSource.keyAt(index)

    override fun getContentType(index: Int): Any? =
        itemsSource.contentTypeAt(index)

    /**
     * Equality depends on itemsSource alone, which matches hashCode, so providers with a different
     * state or indexer but equal sources compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwimlaneItemProvider) return false
        val otherItems = other.itemsSource
        return itemsSource == otherItems
    }

    override fun hashCode(): Int = itemsSource.hashCode()
}

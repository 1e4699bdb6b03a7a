/*
 * Fills a lazy list for one StackedContent page in a fixed order: a header item, then title and
 * actions items with an optional thumbs item, then one item per section, then a footer. Because it
 * is a function on LazyListScope, it can serve as a LazyColumn content block. The key counter it
 * advances is also handed to SectionItem.
 */
package app.sylelia

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref
import no.midedex.api.models.supercoverpage.Section
import no.midedex.api.models.supercoverpage.StackedContent
import overview.ContentItem
import overview.ItemType

class LazyColumnContentBuilder(
    private val counter: Ref.IntRef,
    private val hasTitle: Boolean,
    private val hasThumbs: Boolean,
    private val content: StackedContent,
    private val hasDescription: Boolean,
    private val customFooter: @Composable () -> Unit,
    private val footerSlot: (@Composable () -> Unit)?,
    private val customTitle: @Composable () -> Unit,
    private val customSection: @Composable (Section, Modifier) -> Unit,
    private val scope: L9.e_2,
    private val state: x.y_2,
) : (LazyListScope) -> Unit {
    // every item takes the next key from the shared counter
    override fun invoke(LazyColumn: LazyListScope) {
        // Arguments bind by position, so hasDescription becomes isWide, customFooter becomes
        // headerSlot, hasThumbs becomes showActions and customTitle becomes actionSlot.
        val stackedContentItem = StackedContentItem(
            content,
            hasDescription,
            customFooter,
            hasThumbs,
            footerSlot,
            customTitle,
        )
        // Post-increment keys each item with the current value, so a counter at 0 gives key 0 and
        // leaves 1.
        LazyColumn.item(key = counter.element++) { stackedContentItem(this) }
        // When hasTitle is false, the thumbs item is skipped too, whatever hasThumbs says.
        if (hasTitle) {
            val contentItem = ContentItem(content, 2)
            LazyColumn.item(key = counter.element++) { contentItem(this) }
            val actionsItem = ActionsItem(customFooter, footerSlot, customTitle)
            LazyColumn.item(key = counter.element++) { actionsItem(this) }
            if (hasThumbs) {
                LazyColumn.item(key = counter.element++, content = StaticItems.optional)
            }
        }
        val sections = content.sections
        val sectionItem = SectionItem(
            sections,
            customSection,
            counter,
            scope,
            state,
            0,
        )
        LazyColumn.items(
            count = sections.size,
            key = null,
            contentType = ItemType(
                2,
                sections,
            ),
            itemContent = { index -> sectionItem(this, index) },
        )
        // The footer takes no key and leaves the counter unchanged; an empty sections list adds no
        // items before it.
        LazyColumn.item(content = StaticItems.footer)
    }
}

/*
 * Exercises PageAdapter without a running app. Rows are added as placeholders, and some are then
 * filled with titles; the tests read the resulting view types and item count. The adapter's
 * constructor lambdas are stubs here, one returning a fixed 1080×1920 point. The rows, built by a
 * local helper, differ only in id and style.
 */
package no.midedex.app.startpage

import java.util.Date
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.TitleBuilder
import no.midedex.ui.startpage.PageRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Lane mapping and row updates of the start page's list of swimlanes. */
@RunWith(RobolectricTestRunner::class)
class PageAdapterTest {
    /**
     * Date and link are fixed; only the id and style vary between rows.
     */
    private fun placeholder(id: String, style: SwimlaneStyle) =
        PageRow.Placeholder(id, "Lane $id", SwimlaneType.DEFAULT, style, Date(0), "https://content.example/swimlanes/$id")

    private fun title(id: String) = TitleBuilder(id = id, name = id).asTitle()

    @Test
    fun lanesMapToHoldersByStyleAndUnknownStylesGetTheUnsupportedHolder() {
        val adapter = PageAdapter({ _, _ -> }, { android.graphics.Point(1080, 1920) })
        adapter.addPlaceholder(placeholder("a", SwimlaneStyle.LIVE))
        adapter.addPlaceholder(placeholder("b", SwimlaneStyle.HERO))
        adapter.addPlaceholder(placeholder("c", SwimlaneStyle.GRID))
        // Only lane b gets titles. Lane c stays a placeholder yet still maps to the unsupported
        // holder, so style alone decides that case.
        adapter.addTitles(placeholder("b", SwimlaneStyle.HERO), listOf(title("t1")))

        assertEquals(SwimlaneTypes.LIVE_PLACEHOLDER.ordinal, adapter.getItemViewType(0))
        // The filled HERO lane maps to the hero holder.
        assertEquals(SwimlaneTypes.HERO_SWIMLANE.ordinal, adapter.getItemViewType(1))
        assertEquals(SwimlaneTypes.UNSUPPORTED_SWIMLANE.ordinal, adapter.getItemViewType(2))
    }

    @Test
    fun emptyLaneIsRemovedAndAPlaceholderIsNeverAddedTwice() {
        val adapter = PageAdapter({ _, _ -> }, { android.graphics.Point(1080, 1920) })
        adapter.addPlaceholder(placeholder("a", SwimlaneStyle.STANDARD))
        // A second placeholder with the same id is ignored, leaving one row for a.
        adapter.addPlaceholder(placeholder("a", SwimlaneStyle.STANDARD))
        adapter.addPlaceholder(placeholder("b", SwimlaneStyle.STANDARD))
        // Filling a with an empty list removes its row, so only b remains and the count is 1.
        adapter.addTitles(placeholder("a", SwimlaneStyle.STANDARD), emptyList())

        assertEquals(1, adapter.itemCount)
    }
}

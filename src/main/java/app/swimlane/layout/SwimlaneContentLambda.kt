/*
 * Holds every argument of a ScrollableLazyRow call so the call can be replayed as a (Composer,
 * Int) function. invoke forwards the stored values unchanged, together with the composer it
 * receives and flags derived from the stored changedFlags.
 */
package app.swimlane.layout

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.utils.ScrollableLazyRow
import kotlin.jvm.internal.Lambda

internal class SwimlaneContentLambda(
    private val swimlaneState: AppHelpers,
    private val modifier: Modifier,
    private val itemProvider: SwimlaneState,
    private val contentPadding: PaddingValues,
    private val reverseLayout: Boolean,
    private val arrangement: Arrangement.Horizontal,
    private val verticalArrangement: Arrangement.Vertical,
    private val flingBehavior: FlingBehavior,
    private val userScrollEnabled: Boolean,
    private val content: (Any?) -> Unit,
    private val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags come from the stored changedFlags with the lowest bit set before
        // updateChangedFlags adjusts them; for example, 6 becomes 7.
        val updated = updateChangedFlags(changedFlags or 1)
        ScrollableLazyRow(
            swimlaneState,
            modifier,
            itemProvider,
            contentPadding,
            reverseLayout,
            arrangement,
            verticalArrangement,
            flingBehavior,
            userScrollEnabled,
            content,
            composer,
            updated
        )
    }
}

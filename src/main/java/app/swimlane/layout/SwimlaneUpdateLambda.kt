/*
 * Captures all arguments of a NotificationUiUtils.showScrollableList call and replays them in the
 * same order when invoked with a Composer, so the list can be drawn again from the stored values.
 * Two flag words are carried because the call takes two.
 */
package app.swimlane.layout

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.messaging.ui.NotificationUiUtils
import kotlin.jvm.internal.Lambda

internal class SwimlaneUpdateLambda(
    private val modifier: Modifier,
    private val state: SwimlaneState,
    private val itemProvider: ItemProviderState,
    private val contentPadding: PaddingValues,
    private val reverseLayout: Boolean,
    private val flingBehavior: FlingBehavior,
    private val userScrollEnabled: Boolean,
    private val arrangement: Arrangement.Horizontal,
    private val verticalArrangement: Arrangement.Vertical,
    private val content: (Any?) -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first word gets its lowest bit set before updateChangedFlags; the second goes
        // to updateChangedFlags unchanged. For example, stored 4 and 0 become inputs 5 and 0.
        val changedNow = updateChangedFlags(changedFlags or 1)
        val changedNow2 = updateChangedFlags(changedFlags2)
        NotificationUiUtils.showScrollableList(
            modifier,
            state,
            itemProvider,
            contentPadding,
            reverseLayout,

            flingBehavior,
            userScrollEnabled,
            arrangement,
            verticalArrangement,
            content,
            composer,
            changedNow, changedNow2
        )
    }
}

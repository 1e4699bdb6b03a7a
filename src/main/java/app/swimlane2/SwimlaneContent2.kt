/*
 * Returns composable content that merges the loaded assets into the shallow swimlane description
 * and renders the result with SwimlaneItemGrid.
 */
package app.swimlane2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalDimensions
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType

internal fun SwimlaneContent2(
    shallow: SwimlaneShallow,
    modifier: Modifier,
    compact: Boolean,
    onClick: (SwimlaneType, SwimlaneAsset, Int) -> Unit,
): @Composable (List<SwimlaneAsset>) -> Unit =
    { assets ->
        val swimlane = shallow.with(assets)
        val padding =
            PaddingValues(
                horizontal = LocalDimensions.current.page.margin.start.dp,
            )
        SwimlaneItemGrid(swimlane, modifier, compact, padding, onClick)
    }

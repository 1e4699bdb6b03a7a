/*
 * Composes one swimlane once its assets have loaded. It combines the shallow swimlane with the
 * asset list and passes the result to SwimlaneViews, together with the style provider and the
 * click and show-more callbacks.
 */
package app.collectionpage.compose

import androidx.compose.runtime.Composable
import app.card.actions.StyleProvider
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType
import app.swimlane2.SwimlaneViews

class SwimlaneAssetsContent(
    private val swimlane: SwimlaneShallow,
    private val displayConfig: StyleProvider,
    private val onClick: Function3<SwimlaneType, SwimlaneAsset, Int, Unit>,
    private val onShowMore: Function1<Swimlane, Unit>,
) {
    /**
     * The loaded swimlane is rebuilt from the shallow one and the given assets on each call.
     */
    @Composable
    operator fun invoke(assets: List<SwimlaneAsset>) {
        val loadedSwimlane = swimlane.with(assets)
        // Null goes into the three other callback positions, so only click and show-more reach the
        // swimlane view.
        SwimlaneViews.swimlane(
            loadedSwimlane,
            displayConfig,
            onClick,
            null,
            null,
            onShowMore,
            null,
        )
    }
}

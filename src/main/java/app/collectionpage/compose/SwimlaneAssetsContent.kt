package app.collectionpage.compose

import androidx.compose.runtime.Composer
import display.SwimlaneDisplayConfig
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType
import app.swimlane2.SwimlaneViews

class SwimlaneAssetsContent(
    private val swimlane: SwimlaneShallow,
    private val displayConfig: SwimlaneDisplayConfig,
    private val onClick: Function3<SwimlaneType, SwimlaneAsset, Int, Unit>,
    private val onShowMore: Function1<Swimlane, Unit>,
) : Function3<List<SwimlaneAsset>, Composer, Int, Unit> {
    /**
     * p2 is ignored, so this never skips; the loaded swimlane is rebuilt from the shallow one and
     * the given assets on each call.
     */
    override fun invoke(assets: List<SwimlaneAsset>, composer: Composer, p2: Int) {
        val loadedSwimlane = swimlane.with(assets)
        SwimlaneViews.swimlane(
            loadedSwimlane,
            displayConfig,
            onClick,
            null,
            null,
            onShowMore,
            null,
            composer,
            Swimlane.`$stable`,
            88
        )
    }
}

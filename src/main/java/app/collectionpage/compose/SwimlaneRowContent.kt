package app.collectionpage.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import display.SwimlaneDisplayConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableLambdas
import no.midedex.api.RequestStatus
import no.midedex.api.models.page.Page
import no.midedex.api.models.swimlane.Swimlane
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneShallow
import no.midedex.api.models.swimlane.SwimlaneType
import app.swimlane.PageViewModel
import swimlane.SwimlaneSections

class SwimlaneRowContent(
    private val pageViewModel: PageViewModel,
    private val swimlanes: ArrayList<SwimlaneShallow>,
    private val ref: Page,
    private val onShowMore: Function1<Swimlane, Unit>,
    private val onClick: Function3<SwimlaneType, SwimlaneAsset, Int, Unit>,
    private val displayConfig: SwimlaneDisplayConfig,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, p3: Int) {
        var changed = p3
        // Settles the item's flags when the caller left them open: 0x4 changed, 0x2 unchanged.
        if ((p3 and 0xe) == 0) {
            changed = changed or if (composer.changed(item)) 0x4 else 0x2
        }
        // Same for the index, one slot higher: 0x20 changed, 0x10 unchanged.
        if ((p3 and 0x70) == 0) {
            changed = changed or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skips only when neither argument is reported changed and the composer allows skipping.
        if ((changed and 0x2db) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index must be within swimlanes, otherwise this throws IndexOutOfBoundsException.
            val swimlane = swimlanes[index]
            composer.startReplaceGroup(-1800960205)
            composer.startReplaceGroup(-1582116102)
            // The load block is rebuilt when the view model or the swimlane at this index changes.
            val invalid = composer.changedInstance(pageViewModel) or composer.changedInstance(swimlane)
            var loadEffect = composer.rememberedValue()
            if (invalid || loadEffect == Composer.Empty) {
                loadEffect = SwimlaneLoadCoroutine(pageViewModel, swimlane)
                composer.updateRememberedValue(loadEffect)
            }
            composer.endReplaceGroup()
            // Loads the swimlane again whenever the page changes
            androidx.compose.runtime.d_2.e(
                composer,
                ref,
                loadEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>
            )
            composer.startReplaceGroup(-1582112664)
            // The status state has no keys: it is created once for this slot and keeps the first
            // view model and swimlane it was built with.
            var statusState = composer.rememberedValue()
            if (statusState == Composer.Empty) {
                statusState = androidx.compose.runtime.d_2.D(SwimlaneStatusProvider(pageViewModel, swimlane))
                composer.updateRememberedValue(statusState)
            }
            composer.endReplaceGroup()
            // The section shows the swimlane's name and style with its current status; the assets
            // lambda is remembered under a fixed key.
            SwimlaneSections.section(
                swimlane.name,
                swimlane.style,
                (statusState as State<*>).value as RequestStatus,
                ComposableLambdas.rememberLambda(
                    954095416,
                    SwimlaneAssetsContent(swimlane, displayConfig, onClick, onShowMore),
                    composer
                ),
                composer,
                (RequestStatus.`$stable` shl 6) or 0xc00
            )
            composer.endReplaceGroup()
        }
    }
}

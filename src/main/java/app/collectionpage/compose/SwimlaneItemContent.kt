package app.collectionpage.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.compose2.ComposeUtils
import swimlane.LinkSelectAction
import app.swimlane.PageViewModel
import ui.UiHelpers

class SwimlaneItemContent(
    private val ref: List<Any?>,
    private val pageViewModel: PageViewModel,
    private val refId: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, p2: Int) {
        // Skips only when the caller reports no change and the composer allows skipping.
        if ((p2 and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Each id uses its own group key, so the switcher and the title never share a
            // remembered action.
            when (refId) {
                0 -> {
                    composer.startReplaceGroup(-289940648)
                }
                else -> {
                    composer.startReplaceGroup(1741286111)
                }
            }
            val invalid = composer.changedInstance(pageViewModel)
            var onSelectLink = composer.rememberedValue()
            if (invalid || onSelectLink == Composer.Empty) {
                // Id 0 pairs with link action 4 and the switcher; other ids pair with 5 and the
                // title.
                onSelectLink = LinkSelectAction(pageViewModel, if (refId == 0) 4 else 5)
                composer.updateRememberedValue(onSelectLink)
            }
            composer.endReplaceGroup()
            when (refId) {
                0 -> {
                    ComposeUtils.swimlaneSwitcher(0, 2, composer, null, ref, onSelectLink as Function1<Any?, Unit>)
                }
                else -> {
                    UiHelpers.swimlaneTitle(0, 2, composer, null, ref, onSelectLink as Function1<Any?, Unit>)
                }
            }
        }
    }
}

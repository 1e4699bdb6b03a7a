/*
 * Supplies two fixed composable item bodies, chosen by kind: kind 0 draws the header, indented by
 * the page start padding read from LocalDimensions, and any other kind draws a medium loader. Each
 * call casts its three arguments to a receiver scope, a Composer and a changed mask. It skips the
 * body only when the mask check passes and the composer is skipping.
 */
package app.sylelia

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.tv.ui.TvComposables
import loading.LoaderSize
import app.theme.Dimensions
import theme.LocalDimensions
import app.security.ComposeUtils

class CoverPageItemLambda(val kind: Int) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> {
            // HEADER_ITEM
            p1 as x.b_2 // receiver scope
            p2 as Composer               // composer
            p3 as Int                    // changed: Int
            val changed = p3
            // Example: changed 16 gives 16 and 17 = 16, so with skipping true the header is
            // skipped; changed 17 gives 17, so it is drawn.
            if ((changed and 17) != 16 || !p2.skipping) {
                p2.startReplaceGroup(1664688455)
                // The dimensions read has its own replace group, which closes before Header is
                // called.
                val dimensions = p2.consume(LocalDimensions) as Dimensions
                p2.endReplaceGroup()
                TvComposables.Header(Modifier.padding(start = dimensions.page.padding.start),
                    p2, 0, 0)
            } else {
                p2.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            /* LOADING_ITEM */
            p1 as x.b_2 // receiver scope
            p2 as Composer               // composer
            p3 as Int                    // changed: Int
            val changed = p3
            if ((changed and 17) != 16 || !p2.skipping) {
                ComposeUtils.Loader(LoaderSize.Medium, p2, 6)
            } else {
                p2.skipToGroupEnd()
            }
            Unit
        }
    }

    companion object {
        /**
         * Shared instances, one for each of the two kinds.
         */
        val HEADER_ITEM = CoverPageItemLambda(0)
        val LOADING_ITEM = CoverPageItemLambda(1)
    }
}

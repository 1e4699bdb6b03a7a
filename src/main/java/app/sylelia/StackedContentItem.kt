/*
 * Draws the header block at the top of a stacked-content page and picks the layout by device. On
 * TV it shows only the provider logos in a focusable box. On handheld it stacks a spacer, the
 * logos, the content header, the caller's slots and an optional separator in a padded column.
 */
package app.sylelia

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.ProviderLogos
import common.isCompact
import common.isHandheld
import common.isTv
import decoration.Separator
import app.theme.Dimensions
import header.ContentHeader
import no.midedex.api.models.supercoverpage.StackedContent
import theme.LocalAppTheme

class StackedContentItem(
    private val content: StackedContent,
    private val isWide: Boolean,
    private val headerSlot: @Composable () -> Unit,
    private val showActions: Boolean,
    private val footerSlot: (@Composable () -> Unit)?,
    private val actionSlot: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The checks run in order, so a device where isTv holds takes the TV branch; when neither
        // check is true, nothing is drawn.
        when {
            // The theme's content padding and an extra top padding stack, so the top gap is their
            // sum: for example, 16dp of padding plus 8dp of spacing gives 24dp.
            isTv() -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalAppTheme.current.layout.content.padding())
                    .padding(top = LocalAppTheme.current.dimensions.contentSpacing)
                    .focusable(),
                contentAlignment = androidx.compose.ui.a_2.c,
            ) {
                ProviderLogos(content.providerLogos, LocalAppTheme.current.sizes.logoHeight)
            }
            isHandheld() -> Column(
                modifier = Modifier.padding(horizontal = Dimensions.contentSpacing),
                verticalArrangement = Arrangement.spacedBy(Dimensions.contentSpacing),
            ) {
                // top spacing depends on the screen size
                if (isHandheld()) {
                    when {
                        // isCompact is checked before isWide. With a headerSpacing of 24dp, the
                        // spacer is 16dp when compact, 48dp when wide and 24dp otherwise.
                        isCompact() -> Spacer(
                            Modifier.height(LocalAppTheme.current.sizes.headerSpacing * 2 / 3),
                        )
                        isWide -> Spacer(
                            Modifier.height(LocalAppTheme.current.sizes.headerSpacing * 2),
                        )
                        else -> Spacer(
                            Modifier.height(LocalAppTheme.current.sizes.headerSpacing),
                        )
                    }
                }
                ProviderLogos(content.providerLogos, LocalAppTheme.current.sizes.logoHeight)
                ContentHeader(content)
                headerSlot()
                // The separator appears only when showActions is true, between the header slot and
                // the action row.
                if (showActions) {
                    Separator()
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    actionSlot()
                }
                // A null footerSlot adds nothing at the bottom of the column.
                footerSlot?.invoke()
            }
        }
    }
}

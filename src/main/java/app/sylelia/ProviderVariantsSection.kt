/*
 * Draws a full-width coloured column with a provider header, then one card group per
 * ProviderVariants entry, then a selector button at the bottom. A card tap goes to onVariantAction
 * by default. A provider button goes to onVariantSelected with the first variant in that group
 * whose evteTix link names that provider, and nothing is called when none match.
 */
package app.sylelia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui3.ComposeHelpers.Companion.ProviderHeader
import app.ui3.ComposeHelpers.Companion.ProviderSelectorButton
import app.ui3.ComposeHelpers.Companion.ProviderVariantCards
import app.theme.LocalDimensions
import app.ui.isLargeScreen
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.ProviderVariants

@Composable
fun ProviderVariantsSection(
    modifier: Modifier, color: Color, title: String,
    providerVariants: ArrayList<ProviderVariants>,
    onVariantSelected: (ProviderVariant) -> Unit,
    onActivateClick: () -> Unit,
    onVariantAction: (ProviderVariant) -> Unit,
) {
    // On large screens the children are spaced by the theme's medium spacing; otherwise they stack
    // from the top with no added gap.
    Column( modifier = modifier.fillMaxWidth().background(color),
        verticalArrangement = if (isLargeScreen()) Arrangement.spacedBy(LocalDimensions.current.spacing.medium.dp) else Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProviderHeader(title)
        providerVariants.forEach {
            val variants = it.variants
            // A card's provider button selects the variant of that provider.
            ProviderVariantCards(variants, { provider -> variants.firstOrNull { variant -> variant._links.evteTix?.provider == provider }?.let(onVariantSelected) }, defaultOnClick = onVariantAction )
        }
        // Because the selector button comes after every group, it stays at the bottom even when
        // providerVariants is empty.
        ProviderSelectorButton(onClick = onActivateClick)
    }
}

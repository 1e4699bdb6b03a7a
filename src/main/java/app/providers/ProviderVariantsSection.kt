package app.providers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layouts.TitledSection
import coil.compose.AsyncImage
import no.midedex.api.models.supercoverpage.ProviderVariants
import no.midedex.api.models.title.EvteTixProvider
import theme.LocalTypography

/**
 * Where the title can be watched: [variants]' title, then one row per provider variant (logo,
 * title, subtitle). A click on a variant with a provider link calls [onProviderClick];
 * [externalButtonState] gives that provider's button state (shown when it is text).
 */
@Composable
fun ProviderVariantsSection(
    variants: ProviderVariants,
    externalButtonState: (EvteTixProvider) -> Any?,
    modifier: Modifier = Modifier,
    onProviderClick: (EvteTixProvider) -> Unit,
) {
    TitledSection(variants.title, modifier) {
        variants.variants.forEach { variant ->
            val provider = variant._links.evteTix?.provider
            Row(
                modifier = if (provider != null) Modifier.clickable { onProviderClick(provider) } else Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(model = variant.logo.href, contentDescription = variant.logo.name, modifier = Modifier.size(32.dp))
                Column {
                    Text(variant.title, style = LocalTypography.current.body)
                    variant.subtitle?.let { Text(it, style = LocalTypography.current.caption) }
                }
                (provider?.let(externalButtonState) as? String)?.let { Text(it, style = LocalTypography.current.label) }
            }
        }
    }
}

/*
 * Builds one row per provider variant for the where-to-watch lists. Each row holds the logo, the
 * text lines and an optional provider button inside a single clickable row.
 */
package cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.strimmobile.R
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.title.EvteTixProvider
import theme.LocalColors
import theme.LocalTypography

/** The cards of the "where to watch" lists. */
object VariantCards {
    /**
     * One provider variant: logo, title, subtitle and, for a partner's variant, the provider's
     * button ("Åpne <provider>"), whose tap calls [onProviderClick]; a click elsewhere calls [onClick].
     */
    @Composable
    fun variantCard(variant: ProviderVariant, onProviderClick: (EvteTixProvider) -> Any?, modifier: Modifier = Modifier, onClick: () -> Unit) {
        // The background is applied before clickable and padding, so the rounded surface, padding
        // included, is all tap area for onClick.
        Row(
            modifier = modifier
                .background(LocalColors.current.surface, RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AsyncImage(model = variant.logo.href, contentDescription = variant.logo.name, modifier = Modifier.size(40.dp))
            // weight(1f) gives the texts all the width left after the logo and the provider
            // button, which keeps the button at the end.
            Column(Modifier.weight(1f)) {
                Text(variant.title, style = LocalTypography.current.body)
                // A null subtitle or rental price drops that line, so a variant with neither shows
                // only its title.
                variant.subtitle?.let { Text(it, style = LocalTypography.current.caption) }
                variant.rentalPrice?.let { Text(it, style = LocalTypography.current.caption) }
            }
            // Appears only when the variant has an evteTix link. Its own clickable takes taps on
            // this text, so they reach onProviderClick and not the row's onClick. The value
            // onProviderClick returns is ignored.
            variant._links.evteTix?.let { Text(stringResource(R.string.external_service_button, it.displayName), Modifier.clickable { onProviderClick(it.provider) }, style = LocalTypography.current.label) }
        }
    }
}

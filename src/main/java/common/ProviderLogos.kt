package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import no.midedex.api.models.common.Logo

/** The providers' logos in a row, each [size] square; nothing for null or an empty list. */
@Composable
fun ProviderLogos(logos: List<Logo>?, size: Dp, modifier: Modifier = Modifier) {
    if (logos.isNullOrEmpty()) return
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        logos.forEach { logo -> AsyncImage(model = logo.href, contentDescription = logo.name, modifier = Modifier.size(size)) }
    }
}

/** [isTv] in call form. */
@Composable
fun isTv(): Boolean = isTv

/** [isPhone] in call form. */
@Composable
fun isPhone(): Boolean = isPhone

package common

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import no.midedex.api.models.common.Logo

/** True on a television (UI mode type television). */
val isTv: Boolean
    @Composable get() = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

/** True on a phone: smallest width under 600 dp and not a television. */
val isPhone: Boolean
    @Composable get() = LocalConfiguration.current.smallestScreenWidthDp < 600 && !isTv

/** The logos side by side, each [height] high; nothing for null or an empty list. */
@Composable
fun LogoRow(logos: List<Logo>?, height: Dp) {
    if (logos.isNullOrEmpty()) return
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        logos.forEach { logo -> AsyncImage(model = logo.href, contentDescription = logo.name, modifier = Modifier.height(height)) }
    }
}

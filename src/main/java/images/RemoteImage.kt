package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/** The image at [url]; the drawable [placeholderRes] shows while it loads and when it fails. */
@Composable
fun RemoteImage(url: String, contentDescription: String?, modifier: Modifier = Modifier, placeholderRes: Int) {
    val placeholder = painterResource(placeholderRes)
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, placeholder = placeholder, error = placeholder)
}

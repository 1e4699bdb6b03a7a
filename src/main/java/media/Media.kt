package media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import design.appTypography
import no.midedex.api.models.supercoverpage.ProgressData

/** The image [url] dimmed over the whole page, with [content] drawn on it. */
@Composable
fun BackgroundImage(url: String, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        AsyncImage(model = url, contentDescription = null, modifier = Modifier.fillMaxSize().alpha(0.3f), contentScale = ContentScale.Crop)
        content()
    }
}

/** A progress bar at [data]'s ratio with its label; an empty bar when [data] is null. */
@Composable
fun ProgressBar(data: ProgressData?) {
    Column(Modifier.fillMaxWidth()) {
        LinearProgressIndicator(progress = (data?.progressRatio ?: 0.0).toFloat(), modifier = Modifier.fillMaxWidth(), color = Color(0xFFE5004F))
        data?.progressLabel?.takeIf { it.isNotEmpty() }?.let { Text(it, style = appTypography.caption) }
    }
}

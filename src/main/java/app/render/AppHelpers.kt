package app.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

/** Small shared pieces of the page headers. */
object AppHelpers {
    /**
     * The header's cast indicator: the cast framework's media route button, which shows the
     * cast devices found and the state of a cast session. [color] (unspecified: the theme's)
     * is kept for callers that tint it.
     */
    @Composable
    fun ProgressIndicator(modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
        AndroidView(
            factory = { context ->
                MediaRouteButton(context).also { CastButtonFactory.setUpMediaRouteButton(context, it) }
            },
            modifier = modifier,
        )
    }
}

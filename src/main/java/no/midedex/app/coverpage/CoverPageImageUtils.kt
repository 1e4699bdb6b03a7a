/*
 * Computes a header image size from the screen: the width is the full screen width, and the height
 * is that width times a ratio chosen by orientation.
 */
package no.midedex.app.coverpage

import android.content.res.Configuration
import android.util.Size
import androidx.fragment.app.Fragment
import no.midedex.ui.fragment.isLandscape
import no.midedex.ui.fragment.getScreenSize

const val LANDSCAPE_RATIO = 0.3125f
const val PORTRAIT_RATIO = 0.5625f
fun Fragment.getImageSize(
    config: Configuration,
    portraitRatio: Float = PORTRAIT_RATIO,
    landscapeRatio: Float = LANDSCAPE_RATIO
): Size {
    val primaryWidth = getScreenSize().x

    // For example, a 1080 px wide screen gives 1080x337 in landscape and 1080x607 in portrait,
    // since toInt truncates.
    return if (isLandscape(config)) {
        Size(
            primaryWidth,
            (primaryWidth * landscapeRatio).toInt()

        )
    } else {
        Size(
            primaryWidth,
            (primaryWidth * portraitRatio).toInt()
        )
    }
}

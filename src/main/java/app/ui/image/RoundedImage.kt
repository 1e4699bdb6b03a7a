package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import shape.CornerRadius

// Define the ColorMatrix for grayscale conversion (zero saturation, luminance weights)
private val grayscaleMatrix = floatArrayOf(
    0.213f, 0.715f, 0.072f, 0f, 0f,
    0.213f, 0.715f, 0.072f, 0f, 0f,
    0.213f, 0.715f, 0.072f, 0f, 0f,
    0f, 0f, 0f, 1f, 0f
)

/**
 * Image with rounded corners and an optional grayscale filter.
 */
@Composable
fun drawRoundedImage(
    imageUrl: String?,
    contentDescription: String?,
    cornerRadius: CornerRadius,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = k0.i_2.a,
    alignment: Alignment = androidx.compose.ui.a_2.g,
    grayscale: Boolean = false,
    colorFilter: ColorFilter? = null,
    placeholderResId: Int? = null
) {
    val density = LocalDensity.current

    // Coil's transformation takes pixels, so dp radii are converted here; remember rebuilds the
    // transformation only when cornerRadius changes.
    val shape = remember(cornerRadius) {
        val topStart = with(density) { cornerRadius.topStart.toPx() }
        val topEnd = with(density) { cornerRadius.topEnd.toPx() }
        val bottomStart = with(density) { cornerRadius.bottomStart.toPx() }
        val bottomEnd = with(density) { cornerRadius.bottomEnd.toPx() }


        RoundedCornersTransformation(
            topStart,
            topEnd,
            bottomStart,
            bottomEnd
        )
    }

    val context = LocalContext.current // Get the current context

    val request = ImageRequest.Builder(context)
        // Apply transformations (Shape)
        .transformations(shape)
        .data(imageUrl)
        .build() // Build the request

    // Define the logic to select the image color filter
    val finalColorFilter = when {
        // If a specific colorFilter is passed, use it
        colorFilter != null -> colorFilter

        // If grayscale is requested, apply the grayscale matrix.
        grayscale -> {
            // Each colour output is 0.213R + 0.715G + 0.072B, so pure red becomes 0.213 in all
            // three channels; alpha passes through unchanged.
            val matrix = ColorFilter.colorMatrix(ColorMatrix(grayscaleMatrix))
            matrix
        }
        // Default case: no filter
        else -> null
    }

    // The test tag is appended to the caller's modifier, so every instance carries it whatever
    // modifier is passed.
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier.testTag("TEST_TAG_ROUNDED_IMAGE"),
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = finalColorFilter
    )
}

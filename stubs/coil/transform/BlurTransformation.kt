// Stand-in for coil.transform.BlurTransformation (Coil 1.x; Coil 2 on the class path dropped it).
// Only the constructor the app calls. The image is passed through unchanged.
package coil.transform

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size

class BlurTransformation(
    @Suppress("unused") private val context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f,
) : Transformation {

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = input
}

// Stand-in for coil.transform.BlurTransformation (Coil 1.x; Coil 2 on the class path dropped it).
// Only the constructor the app calls. As Coil 1 does, the image is scaled down by the sampling and
// blurred by the radius, here with a box blur (across, then down) instead of RenderScript.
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

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = (input.width / sampling).toInt().coerceAtLeast(1)
        val height = (input.height / sampling).toInt().coerceAtLeast(1)
        val pixels = IntArray(width * height)
        Bitmap.createScaledBitmap(input, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height)
        val r = radius.toInt()
        val blurred = blur(blur(pixels, width, height, r, 1), height, width, r, width)
        return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888)
    }

    /** Each pixel becomes the mean (per channel) of the pixels up to [r] steps of [step] away along its line, edges repeated. */
    private fun blur(pixels: IntArray, length: Int, lines: Int, r: Int, step: Int): IntArray {
        val out = IntArray(pixels.size)
        val lineStep = if (step == 1) length else 1
        for (line in 0 until lines) for (i in 0 until length) {
            val sums = IntArray(4)
            for (d in -r..r) {
                val p = pixels[line * lineStep + (i + d).coerceIn(0, length - 1) * step]
                for (c in 0 until 4) sums[c] += p ushr (c * 8) and 0xFF
            }
            out[line * lineStep + i * step] = (0 until 4).fold(0) { acc, c -> acc or (sums[c] / (2 * r + 1) shl (c * 8)) }
        }
        return out
    }
}

// Stand-in for the Coil blur transformation the code imports as transformation.BlurTransformation
// (a coil-transformations library, not served; Coil 2 itself has no blur). Like the library it
// scales the image down by `sampling` and blurs what is left with the given radius; the blur here is
// three passes of a box blur on the pixels (close to a Gaussian) instead of RenderScript.
package transformation

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.roundToInt

class BlurTransformation(
    @Suppress("unused") private val context: Context,
    private val radius: Float,
    private val sampling: Float,
) : Transformation {

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val scale = if (sampling > 0f) sampling else 1f
        val width = (input.width / scale).roundToInt().coerceAtLeast(1)
        val height = (input.height / scale).roundToInt().coerceAtLeast(1)
        val source = if (input.config == Bitmap.Config.ARGB_8888) input else input.copy(Bitmap.Config.ARGB_8888, false)
        val scaled = Bitmap.createScaledBitmap(source, width, height, true)

        val pixels = IntArray(width * height)
        scaled.getPixels(pixels, 0, width, 0, 0, width, height)
        val boxRadius = radius.roundToInt().coerceAtLeast(0)
        if (boxRadius > 0) {
            val buffer = IntArray(pixels.size)
            repeat(BOX_PASSES) {
                boxBlur(pixels, buffer, width, height, boxRadius, horizontal = true)
                boxBlur(buffer, pixels, width, height, boxRadius, horizontal = false)
            }
        }
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    /**
     * One box-blur pass along rows (horizontal) or columns: each output pixel is the mean of the
     * 2 * radius + 1 pixels around it on that line, edges repeating the border pixel.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val window = 2 * radius + 1
        for (line in 0 until lines) {
            fun index(i: Int): Int {
                val p = i.coerceIn(0, length - 1)
                return if (horizontal) line * width + p else p * width + line
            }
            var a = 0
            var r = 0
            var g = 0
            var b = 0
            for (i in -radius..radius) {
                val c = src[index(i)]
                a += c ushr 24
                r += (c shr 16) and 0xFF
                g += (c shr 8) and 0xFF
                b += c and 0xFF
            }
            for (i in 0 until length) {
                dst[index(i)] = ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
                val out = src[index(i - radius)]
                val inc = src[index(i + radius + 1)]
                a += (inc ushr 24) - (out ushr 24)
                r += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                g += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                b += (inc and 0xFF) - (out and 0xFF)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = 31 * radius.hashCode() + sampling.hashCode()

    private companion object {
        const val BOX_PASSES = 3
    }
}

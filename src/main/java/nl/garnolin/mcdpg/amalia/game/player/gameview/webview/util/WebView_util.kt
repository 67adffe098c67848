package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs [script] in the page and returns what it evaluated to, JSON encoded as WebView reports it
 * ("true", "12.5", "\"text\"" or "null"). Must be called on the main thread.
 */
internal suspend fun WebView.evaluateJavascriptSuspend(script: String): String =
    suspendCancellableCoroutine { continuation ->
        evaluateJavascript(script) { value ->
            if (continuation.isActive) continuation.resume(value.orEmpty())
        }
    }

/**
 * Draws the WebView as it is shown now into a new bitmap of its size. Must be called on the main
 * thread.
 */
internal fun WebView.capture(): Bitmap {
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/**
 * The fraction (0..1) of pixels that differ between this bitmap and [other]. Bitmaps of different
 * sizes count as entirely different.
 */
internal fun Bitmap.compare(other: Bitmap): Double {
    if (width != other.width || height != other.height) return 1.0
    val total = width * height
    if (total == 0) return 0.0
    val pixels = IntArray(total)
    val otherPixels = IntArray(total)
    getPixels(pixels, 0, width, 0, 0, width, height)
    other.getPixels(otherPixels, 0, width, 0, 0, width, height)
    var different = 0
    for (i in 0 until total) {
        if (pixels[i] != otherPixels[i]) different++
    }
    return different.toDouble() / total
}

/*
 * Builds Coil async image painters that scale to fill and report successful loads through a
 * callback. Crossfade is turned off when Espresso classes are on the classpath.
 */
package banner.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.test.espresso.Espresso
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

class DefaultImagePainterProvider : ImagePainterProvider {

    companion object {
        /**
         * Lazy, so the classpath probe runs at most once and its result is reused for every
         * painter.
         */
        private val espressoAvailable = lazy(EspressoPresenceCheck)

        private fun checkEspressoAvailable(): Boolean = espressoAvailable.value
    }

    private object EspressoPresenceCheck : () -> Boolean {
        override fun invoke(): Boolean {
            return try {
                // Referencing the class literal fails when Espresso is absent, and the catch turns
                // that failure into false.
                Espresso::class.java
                true
            } catch (_: Throwable) {
                false
            }
        }
    }

    private class ImageLoadListener(private val onSuccess: (Boolean) -> Unit) : ImageRequest.Listener {
        override fun onStart(request: ImageRequest) = Unit
        override fun onCancel(request: ImageRequest) = Unit
        override fun onError(request: ImageRequest, result: ErrorResult) = Unit
        /**
         * Only success reaches the callback, always with true; start, cancel and error are
         * ignored.
         */
        override fun onSuccess(request: ImageRequest, result: SuccessResult) = onSuccess.invoke(true)
    }

    @Composable
    override fun provide(context: Context, url: String?, onSuccess: (Boolean) -> Unit): AsyncImagePainter {
        return rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .crossfade(!checkEspressoAvailable()) // If we run Espresso tests, disable crossfade
                .scale(Scale.FILL)
                .data(url)
                .listener(ImageLoadListener(onSuccess = onSuccess))
                .build()
        )
    }
}

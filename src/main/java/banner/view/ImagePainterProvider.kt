/*
 * Abstraction for creating an image painter from a nullable url with a success callback.
 */
package banner.view

import android.content.Context
import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter

interface ImagePainterProvider {
    @Composable
    fun provide(context: Context, url: String?, onSuccess: (Boolean) -> Unit): AsyncImagePainter
}

/*
 * Turns a string of SVG markup into a Painter using Coil's SvgDecoder. A null receiver falls back
 * to a drawable resource, and so does a failed load.
 */
package ad.banner.viewmodel

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest

@Composable
fun String?.buildSvgIcon(
    @DrawableRes svgFallback: Int
): Painter {
    val imagePainter = this?.let {
        // The markup's bytes are the request data. Hardware bitmaps are off and the memory cache
        // is disabled, so each new request decodes again.
        ImageRequest.Builder(LocalContext.current)
            .allowHardware(false)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .decoderFactory(SvgDecoder.Factory())
            .data(it.toByteArray())
            .error(svgFallback)
            .build()
            .run {
                rememberAsyncImagePainter(this)
            }
    }
    return imagePainter ?: painterResource(svgFallback)
}

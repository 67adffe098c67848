/*
 * Paints a native ad's linear gradient as the background of an empty Canvas that fills the space
 * the modifier allows. The model's start and stop points are given in dp and are converted to
 * pixels with the current density. Each color stop becomes a position-to-color pair passed to
 * Brush.linearGradient.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class LinearGradientViewModel(
    private val nativeAdModel: NativeAdModel.LinearGradient
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val density = LocalDensity.current
        // A missing start point makes the gradient begin at the top-left corner.
        val gradientStartPoint = nativeAdModel.start?.let { point ->
            with(density) { Offset(point.x.dp.toPx(), point.y.dp.toPx()) }
        } ?: Offset.Zero
        // A missing stop point uses Offset.Infinite, which Compose resolves to the bottom-right
        // corner of the drawn area.
        val gradientEndPoint = nativeAdModel.stop?.let { point ->
            with(density) { Offset(point.x.dp.toPx(), point.y.dp.toPx()) }
        }  ?: Offset.Infinite
        val gradientColorStops = nativeAdModel.colorStops.map { colorStop ->
            colorStop.position to buildColor(colorStop.color)
        }
        Canvas(
            modifier = modifier
                .background(
                    Brush.linearGradient(
                        *gradientColorStops.toTypedArray(),
                        start = gradientStartPoint,
                        end = gradientEndPoint
                    )
                )
                .fillMaxSize()
        ) {}
    }
}

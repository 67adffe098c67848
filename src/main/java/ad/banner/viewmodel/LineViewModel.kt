/*
 * Draws a thin line in the model's background colour across a full-width, padded canvas.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal class LineViewModel(
    private val nativeAdModel: NativeAdModel.Line,
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The colour is resolved once per composition, outside the draw block that may run on
        // every frame.
        val color = nativeAdModel.backgroundColor.buildColor
        val lineModifier =
            modifier.fillMaxWidth().padding(
                nativeAdModel.padding.start.dp,
                nativeAdModel.padding.top.dp,
                nativeAdModel.padding.end.dp,
                nativeAdModel.padding.bottom.dp,
            )
        Canvas(modifier = lineModifier) {
            // The line runs from the canvas's top-left to its bottom-right corner, so it is
            // horizontal only when the canvas height is zero; its 1f width is in pixels and does
            // not scale with density.
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(this.size.width, this.size.height),
                strokeWidth = 1f,
            )
        }
    }
}

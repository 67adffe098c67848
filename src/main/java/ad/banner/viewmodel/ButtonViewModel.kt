/*
 * Draws a NativeAdModel.AbstractButton as a Material3 Button. The colours, border, corner radius,
 * outer padding and optional size come from the model. The button's text is drawn by a centred
 * TextViewModel that uses the model's label styling. A click calls clickHandler with
 * indexInCarousel, which is null when the button is not part of a carousel.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

data class ButtonViewModel(
    val nativeAdModel: NativeAdModel.AbstractButton,
    val text: String,
    val clickHandler: (indexInCarousel: Int?) -> Unit,
    val indexInCarousel: Int? = null
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        with(LocalDensity.current) {
            // The value is truncated to whole dp and converted to pixels for
            // RoundedCornerShape(Float), so the corners still measure the model's spacing in dp.
            val spacing = nativeAdModel.spacing.toInt().dp.toPx()
            MaterialTheme {
                val colors = ButtonDefaults.buttonColors(
                    containerColor = nativeAdModel.backgroundColor.buildColor()
                )
                // The button's own content padding is zero, so the model's padding is applied as
                // an outer modifier instead.
                val contentPadding = PaddingValues(0.dp)
                val shape = RoundedCornerShape(spacing)
                val border = BorderStroke(nativeAdModel.borderWidth.dp, nativeAdModel.borderColor.buildColor())
                val padded = modifier
                    .padding(
                        nativeAdModel.padding.left.dp,
                        nativeAdModel.padding.top.dp,
                        nativeAdModel.padding.right.dp,
                        nativeAdModel.padding.bottom.dp
                    )
                // Width and height are set only when size and that dimension are present.
                // Otherwise the Button keeps its default sizing.
                val width = nativeAdModel.size?.width?.let { Modifier.width(it.toDouble().dp) } ?: Modifier
                val height = nativeAdModel.size?.height?.let { Modifier.height(it.toDouble().dp) } ?: Modifier
                // The click lambda is remembered against this data-class instance, which is
                // compared with equals. A new lambda is made only when a field compares unequal,
                // and clickHandler is compared by reference.
                Button(
                    onClick = remember(this@ButtonViewModel) { { clickHandler.invoke(indexInCarousel) } },
                    modifier = padded.then(width).then(height),
                    shape = shape,
                    colors = colors,
                    border = border,
                    contentPadding = contentPadding
                ) {
                    TextViewModel(
                        nativeAdModel.label,
                        text,
                        TextAlign.Center
                    ).ComposedView(Modifier)
                }
            }
        }
    }
}

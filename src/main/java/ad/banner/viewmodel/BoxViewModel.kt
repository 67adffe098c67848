/*
 * Draws a NativeAdModel.Box as a Compose Box. The border, rounded corners, background, padding,
 * width and height all come from the model. Each child view model that the content lambda returns
 * is then composed inside it. The caller's modifier is applied first, so any constraints it sets
 * take effect outside the box's own styling.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

data class BoxViewModel(
    private val nativeAdModel: NativeAdModel.Box,
    val content: () -> List<Pair<NativeAdViewModel, NativeAdModel>>
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val density = LocalDensity.current
        // The spacing value is truncated to whole dp and then converted to pixels, because
        // RoundedCornerShape(Float) takes pixels. For example, spacing 8.7 at density 2 gives a
        // 16px radius, which is 8dp.
        val spacing = with(density) { nativeAdModel.spacing.toInt().dp.toPx() }
        // The order of these modifiers matters. The background comes after the clip, so it fills
        // only the rounded shape. The padding comes last, so it insets the children without
        // shrinking the border or background.
        val padding = Modifier
            .border(nativeAdModel.borderWidth.dp, nativeAdModel.borderColor.buildColor(), RoundedCornerShape(spacing))
            .clip(RoundedCornerShape(spacing))
            .background(nativeAdModel.backgroundColor.buildColor())
            .padding(
                nativeAdModel.padding.left.dp,
                nativeAdModel.padding.top.dp,
                nativeAdModel.padding.right.dp,
                nativeAdModel.padding.bottom.dp
            )
        // When width is null the box fills the available width. A width of 120.6 becomes 120dp.
        val width = nativeAdModel.width?.let { Modifier.width(it.toInt().dp) } ?: Modifier.fillMaxWidth()
        // When height is null no height modifier is added, so the box wraps its children.
        val height = nativeAdModel.height?.let { Modifier.height(it.toInt().dp) } ?: Modifier
        Box(
            modifier.then(padding).then(width).then(height)
        ) {
            // The content lambda runs on every recomposition. The model half of each pair is
            // ignored here. Box stacks its children on top of each other, and each child gets a
            // fresh Modifier rather than the caller's.
            content.invoke().forEach { (viewModel, _) ->
                viewModel.ComposedView(modifier = Modifier)
            }
        }
    }
}

/*
 * Lays out a column ad as a styled Column whose children come from content, each drawn by its own
 * view model. The box styling is built first: border, clip, background, padding and an optional
 * fixed height and width. Then every child gets a vertical weight. Spacers always take weight 1,
 * and other children take their model's lineHeight as weight, or no weight when it is null.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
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

data class ColumnViewModel(
    private val nativeAdModel: NativeAdModel.Column,
    private val content: () -> List<Pair<NativeAdViewModel, NativeAdModel>>
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Spacing in pixels, used as the corner radius of both the border and the clip.
        val rounding = LocalDensity.current.run { nativeAdModel.spacing.toInt().dp.toPx() }
        // Order matters here. Clip comes before background so the fill follows the rounded
        // corners, and height and width follow padding so they size the area inside it.
        val columnModifier = modifier
            .border(
                nativeAdModel.borderWidth.dp,
                nativeAdModel.backgroundColor.buildColor(),
                RoundedCornerShape(rounding)
            )
            .clip(RoundedCornerShape(rounding))
            .background(nativeAdModel.backgroundColor.buildColor())
            .padding(
                start = nativeAdModel.padding.left.dp,
                top = nativeAdModel.padding.top.dp,
                end = nativeAdModel.padding.right.dp,
                bottom = nativeAdModel.padding.bottom.dp
            )
            .then(
                nativeAdModel.height?.let { Modifier.height(it.dp) } ?: Modifier
            )
            .then(
                nativeAdModel.width?.let { Modifier.width(it.dp) } ?: Modifier
            )
        Column(
            columnModifier
        ) {
            content().forEach {
                // lineHeight acts as a share of the leftover height: children with 2 and 1 get two
                // thirds and one third. A null value leaves the child unweighted at its own size.
                val calculatedModifier = it.second.lineHeight?.let {
                    Modifier.weight(it.toFloat())
                } ?: Modifier
                when (val composedView = it.first) {
                    is SpaceViewModel -> {
                        val fillMaxHeightModifier = Modifier
                            .weight(1f)
                        composedView.ComposedView(fillMaxHeightModifier)
                    }
                    else -> composedView.ComposedView(calculatedModifier)
                }
            }
        }
    }
}

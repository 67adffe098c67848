/*
 * Renders a native ad row as a Compose Row styled from the model, with a rounded border and clip,
 * a background color, padding, a fixed or full width and an optional fixed height. Children come
 * from the content lambda as view model and model pairs. Spaces are weighted equally, while other
 * children are aligned vertically and weighted by their lineHeight.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.VerticalAlignment

data class RowViewModel(
    private val nativeAdModel: NativeAdModel.Row,
    private  val content: () -> List<Pair<NativeAdViewModel, NativeAdModel>>
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {

        val density = LocalDensity.current
        // The model's spacing is truncated to whole dp before becoming the corner radius, so a
        // spacing of 8.7 gives an 8 dp radius.
        val cornerRadius = with(density) { nativeAdModel.spacing.toInt().dp.toPx() }
        // This exhaustive when is applied to each child below, because the Row itself always
        // aligns to the top.
        val verticalAlignment = when (nativeAdModel.alignment) {
            VerticalAlignment.top -> Alignment.Top
            VerticalAlignment.center -> Alignment.CenterVertically
            VerticalAlignment.bottom -> Alignment.Bottom
        }

        // Padding comes before the size modifiers, so a model width of 100 sizes the content area
        // and the row grows by the padding on top of it.
        val rowModifier = modifier
            .border(
                width = nativeAdModel.borderWidth.dp,
                color = buildColor(nativeAdModel.borderColor),
                shape = RoundedCornerShape(cornerRadius)
            )
            .clip(RoundedCornerShape(cornerRadius))
            .background(buildColor(nativeAdModel.backgroundColor))
            .padding(
                start = nativeAdModel.padding.start.toFloat().dp,
                top = nativeAdModel.padding.top.toFloat().dp,
                end = nativeAdModel.padding.end.toFloat().dp,
                bottom = nativeAdModel.padding.bottom.toFloat().dp)
            .then(
                nativeAdModel.width?.let {
                    Modifier.width(it.toInt().dp)
                } ?: Modifier
                    .fillMaxWidth()
            )
            .then(
                nativeAdModel.height?.let {
                    Modifier.height(it.toInt().dp)
                } ?: Modifier)

        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The content lambda is called again on every composition, so the child list is
            // rebuilt each time.
            content().forEach { (nativeAdViewModel, nativeAd) ->
                //Handle lineHeight & space in case of rows
                if (nativeAdViewModel is SpaceViewModel) {
                    // Every space gets weight 1 and shares the width left by unweighted children
                    // with any lineHeight-weighted ones.
                    nativeAdViewModel.ComposedView(
                        modifier = Modifier.weight(1f)
                    )
                } else {
                    nativeAdViewModel.ComposedView(
                        modifier = Modifier
                            .align(verticalAlignment)
                            .then(
                                nativeAd.lineHeight?.let {
                                    Modifier
                                        .weight(it.toFloat())
                                } ?: Modifier
                            )
                    )
                }
            }
        }
    }
}

/*
 * Lays out items in a horizontal scrolling row, inset by spacers derived from the screen width,
 * with each item capped at the smaller of 320dp and 80% of that width. HomeSwimlane records the
 * last item's measured width in remembered state and hands it to endSpacerItem, which either
 * mirrors the start inset or sizes the end gap from that width.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

@Suppress("LongParameterList")
@Composable
internal fun <ITEM : Any> HomeSwimlane(
    items: List<ITEM>,
    widthFraction: Float,
    isLastItemMaxWidth: Boolean,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemContent: @Composable (Int, ITEM, Modifier) -> Unit,
) {
    // The final item writes this when positioned, so it holds the width of that item, and 0
    // before the first layout. Writing it recomposes the row, so the end spacer picks
    // up the measured width.
    var lastItemWidthPx by remember { mutableIntStateOf(0) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = contentPadding,
    ) {
        // Half of the screen share not covered by widthFraction; for a 400dp screen and 0.8 this
        // is (400 × 0.2) / 2 = 40dp.
        val spacerWidth = (screenWidth * (1 - widthFraction)).div(2)
        val maxItemWidth = screenWidth.times(0.8f)
        startSpacerItem(spacerWidth)

        itemsIndexed(items) { index, item ->
            val modifier = Modifier
                .widthIn(max = min(320.dp, maxItemWidth))
                .onGloballyPositioned { coordinates ->
                    if (index == items.lastIndex) lastItemWidthPx = coordinates.size.width
                }
            itemContent(index, item, modifier)
        }

        endSpacerItem(
            screenWidth = screenWidth,
            spacerWidth = spacerWidth,
            lastItemWidthPx = lastItemWidthPx,
            isLastItemMaxWidth = isLastItemMaxWidth,
        )
    }
}

private fun LazyListScope.startSpacerItem(spacerWidth: Dp) {
    // Added as the first list entry, so the first real item starts spacerWidth in from the row's
    // edge, plus any contentPadding.
    item {
        Spacer(Modifier.width(spacerWidth))
    }
}

private fun LazyListScope.endSpacerItem(
    screenWidth: Dp,
    spacerWidth: Dp,
    lastItemWidthPx: Int,
    isLastItemMaxWidth: Boolean,
) {
    item {
        val density = LocalDensity.current
        val endPadding =
            when (isLastItemMaxWidth) {
                // Leaves room so the last item can scroll to start at the same inset as the first:
                // a 400dp screen, a 300dp last item and a 40dp spacer give a 60dp gap; before
                // measurement the width is 0, giving 360dp.
                true -> ((screenWidth - with(density) { lastItemWidthPx.toDp() }) - spacerWidth)
                false -> spacerWidth
            }
        Spacer(modifier = Modifier.width(endPadding))
    }
}

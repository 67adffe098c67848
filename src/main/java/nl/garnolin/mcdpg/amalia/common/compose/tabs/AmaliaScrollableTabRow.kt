/*
 * Wraps the material scrollable tab row so tabs stretch to equal widths when their measured widths
 * together fall short of the row. Layout callbacks record the row's width and each tab's first
 * measured width in remembered state. Those values feed the next composition, which decides
 * whether every tab gets a fixed equal share.
 */
package nl.garnolin.mcdpg.amalia.common.compose.tabs

import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

/**
 * Default inset at each end of the row, also subtracted twice from the row width before it is
 * split among the tabs.
 */
private val ScrollableTabRowPadding = 52.dp

@Composable
fun <T> AmaliaScrollableTabRow(
    items: List<T>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.primaryContainerColor,
    contentColor: Color = TabRowDefaults.primaryContentColor,
    edgePadding: Dp = ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]))
    },
    divider: @Composable () -> Unit = @Composable { HorizontalDivider() },
    tab: @Composable (index: Int, item: T, isSelected: Boolean, modifier: Modifier) -> Unit,
) {
    // Row width in pixels; it stays zero until the first layout, so the available width is
    // negative and the first composition never stretches tabs.
    var rowWidth by remember { mutableStateOf(0f) }
    // Each index keeps only its first measured width, so a later stretched width never feeds back
    // into the sum.
    val tabWidths = remember { mutableStateOf(emptyMap<Int, Float>()) }
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.onGloballyPositioned { coordinates ->
            rowWidth = coordinates.size.width.toFloat()
        },
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
    ) {
        items.forEachIndexed { index, item ->
            val isSelected = selectedTabIndex == index
            val density = LocalDensity.current
            // Example: tabs measured at 100, 120 and 80 px in a row with 400 px inside its edge
            // padding sum to 300, so each tab is stretched to 400 / 3 ≈ 133 px.
            val tabSummaryWidth = tabWidths.value.values.sum()
            val availableWidth = rowWidth - with(density) { edgePadding.toPx() } * 2
            // Stretch the tabs evenly when together they are narrower than the row
            val shouldFillWidth = tabSummaryWidth < availableWidth
            // Every tab gets the same share of the available width, whatever its own measured
            // width.
            val usedTabWidth = availableWidth / items.size
            // The tab lambda must apply this modifier, because it carries both the stretched width
            // and the callback that records the tab's width.
            tab(
                index,
                item,
                isSelected,
                Modifier
                    .conditional(shouldFillWidth) {
                        width(with(density) { usedTabWidth.toDp() })
                    }
                    .onGloballyPositioned { coordinates ->
                        if (tabWidths.value.containsKey(index).not()) {
                            // Assigning a new map rather than mutating the old one makes the state
                            // write observable, which triggers recomposition with the updated sum.
                            tabWidths.value =
                                buildMap {
                                    putAll(tabWidths.value)
                                    put(index, coordinates.size.width.toFloat())
                                }
                        }
                    },
            )
        }
    }
}

/*
 * Draws a scrollable row with one tab per game variant and keeps it in step with a pager. The
 * selected tab follows the pager's current page, and tapping a tab animates the pager to that
 * tab's index. The underline indicator stays hidden for a set delay, then slides in. The whole row
 * can be drawn as a skeleton placeholder.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.variant

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.tabs.AmaliaScrollableTabRow
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun VariantsTabRow(
    variantPagerState: PagerState,
    items: List<GameVariant>,
    showAsSkeleton: Boolean = false
) {
    val tabs = LocalThemeData.current.tabs
    val colors = LocalThemeData.current.material.colors
    // Tab click handlers run outside composition, so they need this remembered scope to launch the
    // suspending animateScrollToPage call.
    val scope = rememberCoroutineScope()

    AmaliaScrollableTabRow(
        items,
        variantPagerState.currentPage,
        Modifier
            .background(colors.background)
            .padding(horizontal = 20.dp)
            .skeleton(isVisible = showAsSkeleton),
        colors.background,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            var isIndicatorVisible by remember { mutableStateOf(false) }

            // Show the indicator only after a short delay so it slides in
            LaunchedEffect(key1 = null) {
                // The constant null key means this effect starts once while the indicator stays
                // composed. Later page changes move the indicator but do not restart the delay.
                delay(Constants.tabIndicatorSlideInDelay)
                isIndicatorVisible = true
            }

            AnimatedVisibility(
                visible = isIndicatorVisible,
                enter = slideInHorizontally(initialOffsetX = { offset -> offset / 2 }),
                exit = fadeOut()
            ) {
                // The current page is used as an index into tabPositions, so the pager's page
                // count must not exceed the number of tabs built from items.
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[variantPagerState.currentPage]),
                    color = tabs.selected.colors.underline
                )
            }
        },
        tab = { index, item, selected, modifier ->
            VariantTab(
                index = index,
                title = item.name,
                isSelected = selected,
                onClick = { scope.launch { variantPagerState.animateScrollToPage(index) } },
                modifier = modifier
            )
        }
    )
}

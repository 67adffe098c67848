/*
 * Draws a white Material3 tab row with one tab per SelriTiaTab, each labelled from its string
 * resource, and marks the selected one with brand-coloured text and an outlined indicator.
 * Selection state belongs to the caller: a tap only calls onTabSelect, and the row redraws once
 * the new selectedTabIndex comes back. TabIndicator is the private helper that draws the indicator
 * slot.
 */
package app.article.selritia

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.flamaSemicondensed
import com.mecom.bd.nl.R

/**
 * selectedTabIndex must lie in 0 until SelriTiaTab.values().size, because the indicator indexes
 * tabPositions directly. onTabSelect only reports the tapped index, so the caller must pass it
 * back as selectedTabIndex before the highlight moves.
 */
@Composable
fun SelriTiaTabs(
    selectedTabIndex: Int,
    onTabSelect: (Int) -> Unit
) {
    // Labels are resolved in enum order, so each list index equals the SelriTiaTab ordinal.
    val tabs = SelriTiaTab.values().map { tab -> stringResource(tab.label) }
    // One style is built per composition and shared by every tab label, so size, weight and the
    // flamaSemicondensed family stay the same on all tabs.
    var text = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = FontFamily(flamaSemicondensed)
    )
    // tabPositions arrive in the same order as the tabs, so indexing them with selectedTabIndex
    // puts the indicator on the selected tab. divider = {} removes the row's default divider line.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        indicator = { tabPositions ->
            TabIndicator(
                with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]) }
            )
        },
        containerColor = colorResource(id = R.color.white),
        divider = {},
        tabs = {
            // add Compose tab items into MDC tab
            tabs.forEachIndexed { index, tabItem ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = { onTabSelect(index) },
                    text = {
                        Text(
                            text = tabItem,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = text
                        )
                    },
                    selectedContentColor = colorResource(id = R.color.brandColor),
                    unselectedContentColor = colorResource(id = R.color.black)
                )
            }
        }
    )
}

/**
 * The incoming modifier carries the offset and width from tabIndicatorOffset, so the indicator
 * follows the selected tab's bounds.
 */
@Composable
private fun TabIndicator(
    modifier: Modifier
) {
    // The Box has no content, so the visible indicator is only a 2dp brand-coloured outline with
    // 6dp rounded corners, sized by the indicator slot.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(BorderStroke(2.dp, colorResource(id = R.color.brandColor)), shape = RoundedCornerShape(6.dp))
    )
}

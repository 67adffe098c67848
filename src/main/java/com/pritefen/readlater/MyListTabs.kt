/*
 * Shows a two-tab screen that switches between saved articles and saved podcasts, with a tab row
 * kept in step with a horizontal pager. Both read and change one pager state: tapping a tab
 * animates the pager, and swiping the pager moves the selected tab and indicator. Each change of
 * the current page is sent to analytics as an article or podcast view.
 */
package com.pritefen.readlater

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.readlater.ReadLaterScreen
import com.mecom.bd.nl.R
import kotlinx.coroutines.launch
import app.models.NavAttribute
import app.podcast.bookmarks.PodcastsBookmarksScreen
import theme.secondaryFont

@Composable
fun MyListTabs(
    openPodcasts: Boolean,
    onItemTap: (NavAttribute, List<String>) -> Unit,
    onPodcastTap: (String) -> Unit,
) {
    // The order sets the page indexes: articles are page 0 and podcasts page 1, which the initial
    // page and the analytics mapping both rely on.
    val tabs = listOf(
        TabItem(R.string.my_list_articles) { ReadLaterScreen(onItemTap = onItemTap) },
        TabItem(R.string.my_list_podcast) { PodcastsBookmarksScreen(onPodcastTap = onPodcastTap) },
    )
    // For example, openPodcasts = true starts on page 1, the podcast tab; the page count comes
    // from the tab list.
    val pagerState = rememberPagerState(
        initialPage = if (openPodcasts) 1 else 0,
    ) { tabs.size }
    // Needed because animateScrollToPage suspends and tab clicks run outside a coroutine.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Report the shown content type every time the current page changes.
    LaunchedEffect(pagerState) {
        // The flow emits the starting page once and then each new page. So opening on podcasts
        // logs a PODCAST view straight away.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            ReadLaterAnalytics.trackPageView(
                if (page == 0) ReadLaterContentType.ARTICLE else ReadLaterContentType.PODCAST,
                context
            )
        }
    }

    Column {
        // The selected index reads the pager's current page, so a swipe also moves the highlighted
        // tab and its indicator.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = colorResource(R.color.primaryBackgroundColor),
            indicator = { positions ->
                TabRowDefaults.Indicator(
                    with(TabRowDefaults) { Modifier.tabIndicatorOffset(positions[pagerState.currentPage]) },
                    color = colorResource(R.color.brandColor)
                )
            }
        ) {
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = {
                        Text(
                            text = stringResource(tab.title).uppercase(),
                            style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily(secondaryFont))
                        )
                    },
                    selectedContentColor = colorResource(R.color.brandColor),
                    unselectedContentColor = colorResource(R.color.secondaryTextColor),
                )
            }
        }
        // Each page renders the screen lambda of the tab at the same index.
        HorizontalPager(state = pagerState) { page ->
            tabs[page].screen()
        }
    }
}

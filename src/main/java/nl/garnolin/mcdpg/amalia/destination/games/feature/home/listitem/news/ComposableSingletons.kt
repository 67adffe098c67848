/*
 * Keeps each preview lambda in a var field of a nested object, so callers reuse one instance
 * rather than building a new lambda each time. The first draws a full-width LazyColumn whose items
 * come from newsColumn, fed the mock news items in the Ready state. The second only calls
 * NewsItemsColumnPreview.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

// Static composable lambdas shared by the news list previews.
internal object ComposableSingletons {
    internal object NewsItemsColumnKt {
        internal var lambda_1: @Composable () -> Unit = {
            LazyColumn(Modifier.fillMaxWidth()) {
                // The click handler ignores its event, so tapping an item here has no effect.
                newsColumn(HomeViewState.ListState.News.Ready(GamesDestinationMockData.newsItems.newsItems)) { it: NewsItemClickEvent -> }
            }
        }
    }

    internal object NldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemnewsDefaultGroupNewsItemsColumnPreviewKt {
        internal var lambda_1: @Composable () -> Unit = {
            NewsItemsColumnPreview()
        }
    }
}

/*
 * Adds the home screen's news entry to a lazy list, from the news list state and a click callback.
 * `newsColumn` picks the item to show and hands it to `newsItemColumnItem`, which builds one
 * clickable card. The card stacks a cropped image, a dark gradient and a label-and-title column,
 * all sized and coloured from `LocalThemeData`. A click reports the item's list index and URL
 * through `NewsItemClickEvent`.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewState
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

// Only the first news item is shown.
internal fun LazyListScope.newsColumn(
    newsItems: HomeViewState.ListState.News,
    onNewsItemClick: (NewsItemClickEvent) -> Unit
) {
    // Any News state other than Ready adds nothing to the list.
    if (newsItems is HomeViewState.ListState.News.Ready) {
        // An empty Ready list also adds nothing, so index 0 is the only index ever passed on.
        newsItems.items.firstOrNull()?.let { newsItem ->
            newsItemColumnItem(newsItem = newsItem, index = 0, onNewsItemClick = onNewsItemClick)
        }
    }
}

/**
 * The index is not used for layout; it is only carried into the click event.
 */
private fun LazyListScope.newsItemColumnItem(
    newsItem: NewsItem,
    index: Int,
    onNewsItemClick: (NewsItemClickEvent) -> Unit
) {
    // The theme is read inside the item lambda because `LocalThemeData.current` can only be read
    // during composition.
    item {
        val newsItemTheme = LocalThemeData.current.homeNewsItems.newsItem
        // Width, height and horizontal padding all come from the theme, and clicks anywhere on the
        // card, including the padding, fire the callback.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = newsItemTheme.dimensions.widthFraction)
                .height(height = newsItemTheme.dimensions.heightDp.dp)
                .padding(horizontal = newsItemTheme.dimensions.horizontalPaddingDp.dp)
                .clickable { onNewsItemClick(NewsItemClickEvent(indexInList = index, url = newsItem.url)) },
        ) {
            // Order matters here: Box draws later children on top, so the title must come after
            // the background.
            NewsItemBackground(
                imageSrc = newsItem.image.src,
                imageAlt = newsItem.image.alt
            )
            NewsItemTitle(title = newsItem.title, label = newsItem.label)
        }
    }
}

/**
 * Must be a BoxScope extension because the gradient uses `align`, which only Box children have.
 */
@Composable
private fun BoxScope.NewsItemBackground(
    imageSrc: String,
    imageAlt: String,
) {
    val newsItemTheme = LocalThemeData.current.homeNewsItems.newsItem
    // Crop scaling fills the width and cuts off any overflow instead of letting the image shrink.
    AsyncImage(
        modifier = Modifier
            .fillMaxWidth(),
        model = imageSrc,
        placeholder = previewPlaceholder(),
        contentDescription = imageAlt,
        contentScale = ContentScale.Crop,
    )
    // The gradient covers only the bottom part of the card, set by the theme fraction. For
    // example, a fraction of 0.4 on a 200dp card gives an 80dp band that fades from transparent to
    // 85% opacity, darkening the area behind the title.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(fraction = newsItemTheme.dimensions.gradientOverlayFraction)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        newsItemTheme.colors.gradientOverlayBase.copy(alpha = 0f),
                        newsItemTheme.colors.gradientOverlayBase.copy(alpha = 0.85f),
                    )
                )
            )
            .align(Alignment.BottomStart)
    )
}

@Composable
private fun BoxScope.NewsItemTitle(title: String, label: String) {
    val newsItemTheme = LocalThemeData.current.homeNewsItems.newsItem
    // Pinned to the bottom-left with a 10dp inset, so it sits over the darkest part of the
    // gradient.
    Column(
        modifier = Modifier
            .padding(all = 10.dp)
            .align(Alignment.BottomStart),
    ) {
        // Padding comes after background, so the label colour also fills the 5dp horizontal and
        // 2dp vertical padding.
        Box(
            modifier = Modifier
                .background(color = newsItemTheme.colors.labelBackground)
                .padding(horizontal = 5.dp)
                .padding(vertical = 2.dp)
        ) {
            // Kotlin's `uppercase()` uses the root locale, so the result does not depend on the
            // device language.
            Text(text = label.uppercase(), style = newsItemTheme.textStyles.label)
        }
        Spacer(modifier = Modifier.size(5.dp))
        // Titles longer than three lines are cut off with an ellipsis.
        Text(
            title,
            style = newsItemTheme.textStyles.title,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Preview
@Composable
fun NewsItemsColumnPreview() {
    // `newsColumn` extends LazyListScope, so the preview needs a lazy container such as LazyRow to
    // call it.
    PreviewRoot(true) {
        LazyRow {
            newsColumn(
                newsItems = HomeViewState.ListState.News.Ready(
                    items = listOf(
                        NewsItem(
                            title = "Lorem ipsum dolor sit amet",
                            label = "Lorem",
                            image = Image(
                                src = "",
                                alt = ""
                            ),
                            url = "/",
                            posterLabel = "Lorem"
                        )
                    )
                ),
                onNewsItemClick = {},
            )
        }
    }
}

/*
 * Turns one podcast home-page section into rows of a lazy list by picking the carousel or grid
 * builder for the section's type, then adds a 16dp spacer row after it. HomePageSection extends
 * LazyListScope, so it runs inside a lazy list's content lambda, as the preview does. Every
 * builder gets the same padding and spacing from PodcastHomeDefaults and the same action callback,
 * so taps from any section reach the caller's single handler.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album.PodcastAlbumCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album.PodcastAlbumGrid
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark.PodcastBookmarksCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening.PodcastContinueListeningCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode.PodcastEpisodeCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites.PodcastSeriesFavouritesCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight.PodcastHighlightCarousel

/**
 * This function is not composable and calls each builder directly in the scope, not inside item,
 * so each builder adds its own rows to the list. The default isEnabled of false draws real content
 * rather than skeletons.
 */
internal fun LazyListScope.HomePageSection(
    section: PodcastHomeSection,
    index: Int,
    isVisible: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    isEnabled: Boolean = false
) {
    // The grid receives isEnabled under its own name, but every carousel receives it as
    // showAsSkeleton. isVisible reaches only Bookmarks, ContinueListening and EpisodeList, as
    // isBookmarkingEnabled. index reaches only the grid. AlbumList, Favourites and HighlightList
    // take the callback as onEvent instead of onAction.
    when (section) {
        is PodcastHomeSection.AlbumGrid -> PodcastAlbumGrid(
            section = section,
            index = index,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            isEnabled = isEnabled,
            onAction = onAction
        )
        is PodcastHomeSection.AlbumList -> PodcastAlbumCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            showAsSkeleton = isEnabled,
            onEvent = onAction
        )
        is PodcastHomeSection.Bookmarks -> PodcastBookmarksCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            showAsSkeleton = isEnabled,
            isBookmarkingEnabled = isVisible,
            onAction = onAction
        )
        is PodcastHomeSection.ContinueListening -> PodcastContinueListeningCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            showAsSkeleton = isEnabled,
            isBookmarkingEnabled = isVisible,
            onAction = onAction
        )
        is PodcastHomeSection.EpisodeList -> PodcastEpisodeCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            showAsSkeleton = isEnabled,
            isBookmarkingEnabled = isVisible,
            onAction = onAction
        )
        is PodcastHomeSection.Favourites -> PodcastSeriesFavouritesCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            showAsSkeleton = isEnabled,
            onEvent = onAction
        )
        is PodcastHomeSection.HighlightList -> PodcastHighlightCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            showAsSkeleton = isEnabled,
            onEvent = onAction
        )
    }

    // Added after every section, whatever its type and including the last one, so the sections
    // stay 16dp apart.
    item {
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Preview
@Composable
internal fun PreviewHomePageSection() {
    // With isEnabled left at its default of false, the preview shows the mock episode list as real
    // content, not as a skeleton.
    LazyColumn {
        // The explicit receiver is the LazyColumn's LazyListScope, which HomePageSection needs in
        // order to add its rows.
        this.HomePageSection(
            section = PodcastHomeMockData.episodeList,
            index = 3,
            isVisible = true,
            onAction = {}
        )
    }
}

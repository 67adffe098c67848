/*
 * Fills a lazy list with a placeholder version of the podcast home page. It builds episode,
 * highlight and album models with empty ids and lorem ipsum text, wraps them in a fixed sequence
 * of home sections, and hands each section to HomePageSection in list order. Nothing is loaded
 * here; the two parameters only decide how many placeholder items each section holds.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.skeleton

import androidx.compose.foundation.lazy.LazyListScope
import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomePageSection

/**
 * numberOfRows sets the length of every row list, while loadingItemsPerRow is passed to each
 * section and also sizes the grid.
 */
internal fun LazyListScope.HomePageSkeleton(loadingItemsPerRow: Int, numberOfRows: Int = 10) {
    val longLoremIpsumText = AmaliaLoremIpsumTextGenerator.generate(9999)
    val shortLoremIpsumText = AmaliaLoremIpsumTextGenerator.generate(15)

    val skeletonEpisode = PodcastEpisode(
        "",
        longLoremIpsumText,
        "",
        longLoremIpsumText,
        longLoremIpsumText,
        null,
        null,
        0L,
        0L,
        false,
        false,
        true,
        PodcastEpisode.Usage.MISC,
    )

    // This repeats one instance, so with the default of 10 the list holds 10 identical episodes,
    // and 0 leaves it empty.
    val skeletonEpisodes = List(numberOfRows) { skeletonEpisode }

    // Copies of the placeholder episode with showDescription switched off
    val skeletonEpisodeCopies = skeletonEpisodes.map { episode ->
        episode.copy(showDescription = false)
    }

    val skeletonHighlight = PodcastHighlight(
        id = "",
        imageUrl = "",
        description = "",
        name = ""
    )

    val skeletonHighlights = List(numberOfRows) { skeletonHighlight }

    val skeletonAlbum = PodcastAlbum(
        id = "",
        name = "",
        episodeCountText = "",
        imageUrl = "",
    )

    val skeletonAlbums = List(numberOfRows) { skeletonAlbum }

    // There are nine sections in a fixed screen order. The grid ignores numberOfRows and holds
    // five rows' worth of albums, so 3 items per row gives 15 albums.
    val skeletonSections = listOf(
        PodcastHomeSection.ContinueListening(shortLoremIpsumText, skeletonEpisodeCopies),
        PodcastHomeSection.Bookmarks(shortLoremIpsumText, skeletonEpisodeCopies),
        PodcastHomeSection.EpisodeList(shortLoremIpsumText, skeletonEpisodes),
        PodcastHomeSection.HighlightList(shortLoremIpsumText, skeletonHighlights),
        PodcastHomeSection.AlbumList(shortLoremIpsumText, skeletonAlbums),
        PodcastHomeSection.AlbumList(shortLoremIpsumText, skeletonAlbums),
        PodcastHomeSection.AlbumList(shortLoremIpsumText, skeletonAlbums),
        PodcastHomeSection.AlbumList(shortLoremIpsumText, skeletonAlbums),
        PodcastHomeSection.AlbumGrid(shortLoremIpsumText, List(loadingItemsPerRow * 5) { skeletonAlbum }),
    )

    // Each call adds that section's items to this same LazyListScope, passing an empty callback.
    skeletonSections.forEach { homePageSection ->
        HomePageSection(
            homePageSection,
            loadingItemsPerRow,
            false,
            { },
            true,
        )
    }
}

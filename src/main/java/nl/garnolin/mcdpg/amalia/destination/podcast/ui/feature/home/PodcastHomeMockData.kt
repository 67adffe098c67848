/*
 * Supplies fixed sample data for the podcast home screen, built from the shared common episode,
 * one album, one highlight and generated lorem ipsum text. Each section repeats one of these base
 * values to a fixed count, so lists have a realistic length without real content. Properties of an
 * object initialize in declaration order, so the base values must stay above the sections that
 * read them.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastSeriesFavourite
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData

object PodcastHomeMockData {

    val episode: PodcastEpisode = CommonMockData.episode

    val album = PodcastAlbum(
        id = "1",
        name = loremIpsum(),
        episodeCountText = "10 afleveringen",
        imageUrl = "https://images.media.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
    )

    val highlight = PodcastHighlight(
        id = "1",
        name = loremIpsum(),
        description = loremIpsum(),
        imageUrl = "https://images.media.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
    )

    val albumGrid = PodcastHomeSection.AlbumGrid(
        title = "Ontdekken",
        items = List(16) {
            // All 16 items are the same album instance, so every entry carries id "1".
            album
        },
    )

    val albumList = PodcastHomeSection.AlbumList(
        title = "Ontdekken",
        items = List(8) {
            album
        },
    )

    val bookmarks = PodcastHomeSection.Bookmarks(
        title = "Mijn lijst",
        items = List(8) {
            // The copy keeps the shared episode's other fields, including its id, and only changes
            // usage; continueListening below does the same with its own usage.
            episode.copy(
                usage = PodcastEpisode.Usage.BOOKMARK,
            )
        },
    )

    val continueListening = PodcastHomeSection.ContinueListening(
        title = "Verder luisteren",
        items = List(8) {
            episode.copy(
                usage = PodcastEpisode.Usage.CONTINUE_LISTENING,
            )
        },
    )

    val episodeList = PodcastHomeSection.EpisodeList(
        title = "Nieuwe afleveringen",
        items = List(8) {
            episode
        },
    )

    val favourites = PodcastHomeSection.Favourites(
        title = "Mijn series",
        items = List(8) {
            // The id comes from the index, giving "0" to "7". The last argument is drawn from 1 to
            // 100 inclusive for each item once, when the object initializes, so it can differ
            // between runs.
            PodcastSeriesFavourite(
                id = "$it",
                name = loremIpsum(),
                imageUrl = "https://images.media.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
                (1..100).random(),
            )
        },
    )

    val highlightList = PodcastHomeSection.HighlightList(
        title = "Luistertips van de redactie",
        items = List(8) {
            highlight
        },
    )

    /**
     * Only three of the seven sections are listed here, and they appear in this order.
     */
    val sections = listOf(
        episodeList,
        highlightList,
        albumGrid,
    )

    /**
     * Called anew for each name and description that uses it.
     */
    private fun loremIpsum() = AmaliaLoremIpsumTextGenerator.generate(100)
}

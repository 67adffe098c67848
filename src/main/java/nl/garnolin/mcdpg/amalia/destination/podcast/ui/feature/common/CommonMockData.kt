/*
 * Supplies fixed sample podcast data for previews: a pair of episode actions with empty handlers,
 * and sample episodes built by one factory. The factory fixes the image, subtitle, timing and
 * flags, so episodes differ only in their id number and optional title or description.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction

internal object CommonMockData {
    /**
     * Both handlers are empty lambdas, so triggering either action does nothing. Only the bookmark
     * toggle asks for a dedicated button.
     */
    val episodeActions: List<PodcastEpisodeAction> = listOf(
        PodcastEpisodeAction.ToggleBookmark(hasDedicatedButton = true) { },
        PodcastEpisodeAction.OpenSeries { },
    )

    /**
     * Built when the object is first used, with no texts passed, so its title and description are
     * both filler.
     */
    val episode = createMockDetailEpisode(1)

    /**
     * The id follows the number, so 1 gives "detailepisode_1". A null title or description falls
     * back to generated filler text. Progress and duration evaluate to 600,000 and 1,200,000.
     */
    fun createMockDetailEpisode(
        number: Int,
        title: String? = null,
        description: String? = null
    ) = PodcastEpisode(
        id = "detailepisode_$number",
        title = title ?: loremIpsum(),
        imageUrl = "https://images.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
        subtitle = "Aflevering 6 • 21 min",
        description = description ?: loremIpsum(),
        season = null,
        episode = null,
        progress = 10 * 60 * 1000L,
        duration = 20 * 60 * 1000L,
        isPremium = false,
        isBookmarked = false,
        showDescription = true,
        usage = PodcastEpisode.Usage.MISC,
    )

    /**
     * The title and description fallbacks each make their own call with 100.
     */
    private fun loremIpsum() = AmaliaLoremIpsumTextGenerator.generate(100)
}

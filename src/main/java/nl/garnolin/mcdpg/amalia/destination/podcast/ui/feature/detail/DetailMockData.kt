/*
 * Holds fixed sample data for the podcast detail page: one hero item, five episodes and a
 * PodcastInfo built from that hero. Kotlin initialises object properties in declaration order, so
 * detailHighlight must come before podcastInfo, and detailEpisodes before detailPageItems. If
 * either pair were reordered, the later property would read an uninitialised value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.MockDataUtil
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo

object DetailMockData {
    /**
     * Used both as the hero id and as the key passed to getMockImageUrl for the foreground and
     * blurred background images.
     */
    private val detailHighlightId = "Kroongetuigen"

    val detailHighlight = DetailPageItem.Hero(
        id = detailHighlightId,
        title = "De Kroongetuigen",
        description = "De Kroongetuigen is een documentairereeks over waargebeurde verhalen. " +
            "Iedere aflevering belicht een spraakmakend misdaaddossier uit de moderne Vlaamse geschiedenis op basis van getuigenverklaringen van de toenmalige speurders en betrokkenen.",
        imageUrl = MockDataUtil.getMockImageUrl("Kroongetuigen"),
        backgroundImageUrl = MockDataUtil.getMockImageUrl("Kroongetuigen", blur = true),
        callToActionText = "Luisteren",
        contentCount = 5,
        favouritesEnabled = true
    )

    /**
     * The first episode has a much longer description than the other four, which repeat one title
     * and one text; only the number differs.
     */
    private val detailEpisodes = listOf(
        createMockDetailEpisode(1, "Tranen van Geluk", "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee. Also, this description is really long. Do you like it? I wrote this long text myself, so I could test text overflow. Now my fingers are sore from typing such a long text."),
        createMockDetailEpisode(2, "Slikken, roken en snuiven", "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"),
        createMockDetailEpisode(3, "Slikken, roken en snuiven", "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"),
        createMockDetailEpisode(4, "Slikken, roken en snuiven", "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee"),
        createMockDetailEpisode(5, "Slikken, roken en snuiven", "De Veertigers praten met elkaar over de gelukkigste periode in hun leven. Was dat een onbezonnen tienertijd zonder verantwoordelijkheden en enige beee")
    )

    /**
     * Copies title, description and imageUrl from the hero, so the overlay info always matches the
     * hero card.
     */
    val podcastInfo = PodcastInfo(
        title = detailHighlight.title,
        description = detailHighlight.description,
        imageUrl = detailHighlight.imageUrl
    )

    /**
     * Gives a list with the hero at index 0, then episodes 1 to 5 in order at indices 1 to 5, each
     * wrapped in DetailPageItem.Episode.
     */
    val detailPageItems: List<DetailPageItem> = listOf(detailHighlight) + detailEpisodes.map {
        DetailPageItem.Episode(
            it
        )
    }

    /**
     * Forwards all three arguments unchanged to CommonMockData.
     */
    private fun createMockDetailEpisode(number: Int, title: String, description: String): PodcastEpisode =
        CommonMockData.createMockDetailEpisode(number, title, description)
}

/*
 * Serializable news list payload. Each item needs a title, label, image and url, since none has a
 * default.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class NewsItemsDto(
    val newsItems: List<NewsItemDto>,
) {
    @Serializable
    data class NewsItemDto(
        val title: String,
        val label: String,
        val image: ImageDto,
        val url: String,
    )
}

package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto

import kotlinx.serialization.Serializable

/**
 * Model containing a bundle description.
 *
 * A bundle is a grouping of [GameListItemDto]s, such as
 * "Best games ever". This DTO only contains the first few
 * items in that group.
 */
@Serializable
data class ShortBundleDto(
    val playlistId: String,
    val title: String,
    val subtitle: String,
    val items: List<GameListItemDto>,
    val containsMoreItems: Boolean,
    val tracking: TrackingVariables
) {
    /**
     * Nested classes need their own annotation; without it, the plugin cannot generate the
     * bundle's serializer for tracking.
     */
    @Serializable
    data class TrackingVariables(
        val slug: String
    )
}

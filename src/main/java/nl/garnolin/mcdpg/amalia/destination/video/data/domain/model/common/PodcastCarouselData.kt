/*
 * A component holding a list of tiles, where any TileData implementation may appear.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class PodcastCarouselData(
    val tiles: List<TileData>
) : ComponentData

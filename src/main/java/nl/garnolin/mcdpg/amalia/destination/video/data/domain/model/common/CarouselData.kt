/*
 * A carousel component made of an ordered list of tiles.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class CarouselData(
    val tiles: List<TileData>,
) : ComponentData

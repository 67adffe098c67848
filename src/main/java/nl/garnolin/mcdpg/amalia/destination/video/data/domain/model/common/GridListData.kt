/*
 * A grid component made of a list of tiles.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class GridListData(
    val tiles: List<TileData>
) : ComponentData

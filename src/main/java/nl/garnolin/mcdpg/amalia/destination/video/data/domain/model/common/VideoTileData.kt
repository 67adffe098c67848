package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * Sealed marker with no members; it only narrows TileData to video tiles.
 */
sealed interface VideoTileData : TileData

package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * Marker type with no members; it only narrows TileData to video tiles.
 */
interface VideoTileData : TileData

package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * Marker interface with no members; any tile is usable where a component is expected.
 */
interface TileData : ComponentData

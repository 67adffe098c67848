package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * Sealed marker with no members; any tile is usable where a component is expected, and a when
 * over tile kinds must cover every implementation.
 */
sealed interface TileData : ComponentData

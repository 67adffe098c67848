/*
 * Immutable video square tile usable as VideoTileData; isPlaying defaults to false and
 * authMarkerType to None.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class VideoSquareData(
    val id: String,
    val isPlaying: Boolean = false,
    val title: String,
    val duration: String,
    val imageUrl: String,
    val authMarkerType: AuthMarkerType = AuthMarkerType.None,
    val link: NavLink,
    val teaserMetaData: TeaserMetaData
) : VideoTileData

package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * Represents the data model for a video bar component in the UI.
 *
 * This data class encapsulates all the information necessary for rendering a horizontal video tile,
 * including metadata such as ID, playback status, title, duration, and thumbnail.
 *
 * @property id The unique identifier of the video.
 * @property isPlaying Indicates whether the video is currently playing.
 * @property title The title of the video.
 * @property duration The formatted duration of the video.
 * @property imageUrl The URL of the video thumbnail image.
 * @property authMarkerType The type of authentication marker applied to the video.
 * @property link The navigation link associated with the video.
 * @property teaserMetaData The teaser metadata of the video.
 */
data class VideoBarData(
    val id: String,
    val isPlaying: Boolean = false,
    val title: String,
    val duration: String,
    val imageUrl: String,
    val authMarkerType: AuthMarkerType = AuthMarkerType.None,
    val link: NavLink,
    val teaserMetaData: TeaserMetaData,
) : VideoTileData

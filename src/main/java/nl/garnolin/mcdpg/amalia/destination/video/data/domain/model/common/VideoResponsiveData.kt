package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
 * Represents the data model for a video tile component in the UI.
 *
 * This data class encapsulates all the information necessary for rendering a video tile,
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
data class VideoResponsiveData(
    val id: String,
    val isPlaying: Boolean = false,
    val title: String,
    val duration: String,
    val imageUrl: String,
    val authMarkerType: AuthMarkerType = AuthMarkerType.None,
    val link: NavLink,
    val teaserMetaData: TeaserMetaData,
) : VideoTileData {
    /**
     * Converts this [VideoResponsiveData] instance into a [VideoBarData] model.
     *
     * @return The converted VideoBarData model.
     */
    fun toVideoBarData(): VideoBarData {
        // Every field is passed explicitly, so isPlaying and authMarkerType keep this tile's
        // values instead of falling back to the VideoBarData defaults. A new VideoBarData property
        // that has a default would compile without being copied here, so add it to this call as
        // well.
        return VideoBarData(
            id = id,
            isPlaying = isPlaying,
            title = title,
            duration = duration,
            imageUrl = imageUrl,
            authMarkerType = authMarkerType,
            link = link,
            teaserMetaData = teaserMetaData,
        )
    }

    /**
     * Converts this [VideoResponsiveData] instance into VideoSquareData model.
     *
     * @return The converted [VideoSquareData] model.
     */
    fun toVideoSquareData(): VideoSquareData {
        // This is the same one-to-one copy as toVideoBarData, so keep both mappings in step
        // whenever a property is added.
        return VideoSquareData(
            id = id,
            isPlaying = isPlaying,
            title = title,
            duration = duration,
            imageUrl = imageUrl,
            authMarkerType = authMarkerType,
            link = link,
            teaserMetaData = teaserMetaData,
        )
    }
}

package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

/**
* UI data model for video stream content
*/
data class VideoProductionData(
    val videoId: String,
    val title: String,
    val publicationDate: String,
    val fetchTimestamp: Long,
    val description: String,
    val shareUrl: String,
    val authMarkerType: AuthMarkerType = AuthMarkerType.None,
    val autoPlayNextLink: NavLink.Internal?,
) : ComponentData

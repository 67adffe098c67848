/*
 * Not-found error for a playlist; as a data class, two instances are equal when their ids match.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

data class PlaylistNotFoundException(val id: String) :
    VideoDestinationDataNotFoundException("Video Destination Playlist '$id' not found")

/*
 * Not-found error for a show; the id is quoted in the message.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

data class ShowNotFoundException(val id: String) :
    VideoDestinationDataNotFoundException("Video Destination Show '$id' not found")

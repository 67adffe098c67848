/*
 * Not-found error for a keyword whose id is quoted in the message.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

data class KeywordNotFoundException(val id: String) :
    VideoDestinationDataNotFoundException("Video Destination Keyword '$id' not found")

/*
 * Not-found error for a production; the id is in the message, such as Production 'x' not found.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

data class ProductionNotFoundException(val id: String) :
    VideoDestinationDataNotFoundException("Video Destination Production '$id' not found")

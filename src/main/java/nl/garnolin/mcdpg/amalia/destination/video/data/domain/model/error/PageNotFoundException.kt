/*
 * One shared not-found error for a page, with no id and a fixed message.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

object PageNotFoundException :
    VideoDestinationDataNotFoundException("Video Destination Page not found")

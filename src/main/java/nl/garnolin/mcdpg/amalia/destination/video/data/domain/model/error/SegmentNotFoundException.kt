/*
 * Not-found error for a segment; the id stays readable from the id field.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.error

data class SegmentNotFoundException(val id: String) :
    VideoDestinationDataNotFoundException("Video Destination Segment '$id' not found")

package transformer

import be.pellatix.tracking.base.model.TrackingEvent

/**
 * Picks the kind of tracking event from the "method" parameter; the whole map is passed on. A
 * missing or unknown method throws.
 */
object DefaultTrackingEventBuilder : Transformer<Map<String, String>, TrackingEvent> {
    override fun build(input: Map<String, String>): TrackingEvent =
        when (val method = input["method"]) {
            "page_view" -> TrackingEvent.PageView(input)
            "event" -> TrackingEvent.Structured(input)
            "unstructured_event" -> TrackingEvent.Unstructured(input)
            else -> throw IllegalArgumentException("Unable to construct TrackingEvent, got an unknown method: $method")
        }
}

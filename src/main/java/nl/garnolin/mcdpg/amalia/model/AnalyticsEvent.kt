package nl.garnolin.mcdpg.amalia.model

import java.io.Serializable

/**
 * This class represents an analytics event that can be tracked in any analytics tracker.
 */
class AnalyticsEvent : Emittable, Serializable {
    /**
     * The identifier for the tracker that should be used to send the event.
     * Use the constant [TRACKER_SNOWPLOW] for your Snowplow trackers.
     */
    var tracker: String = ""

    /**
     * The category of the event.
     */
    var eventCategory: String = ""

    /**
     * The key or name of event.
     */
    var eventName: String = ""

    /**
     * An optional string providing additional information.
     */
    var eventLabel: String = ""

    /**
     * A dictionary containing the context properties that need to be attached to the event.
     */
    var context: HashMap<String, Any> = HashMap()

    companion object {
        const val TRACKER_SNOWPLOW: String = "snowplow"
    }

    override fun toString(): String {
        return "AnalyticsEvent(tracker='$tracker', eventCategory = $eventCategory eventName='$eventName', eventLabel='$eventLabel', context=$context)"
    }

    /**
     * The context entry is this event's own HashMap instance, so later edits to context show
     * through the returned map. Java serialization of the event fails if any context value is not
     * Serializable.
     */
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
            "tracker" to this.tracker,
            "eventCategory" to this.eventCategory,
            "eventName" to this.eventName,
            "eventLabel" to this.eventLabel,
            "context" to this.context
        )
    }
}

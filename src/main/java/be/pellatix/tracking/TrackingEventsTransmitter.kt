/*
 * Sends events to the tracking manager in two steps. One transformer turns the raw parameter map
 * into string values, then a second builds a TrackingEvent from that map. The manager and both
 * transformers can be injected and have defaults.
 */
package be.pellatix.tracking

import androidx.annotation.Keep
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.InitConfigHandler
import transmitter.EventTransmitter
import transformer.DefaultParameterBuilder
import transformer.DefaultTrackingEventBuilder
import transformer.Transformer
import tracking3.TrackingManager

@Keep
class TrackingEventsTransmitter @JvmOverloads constructor(
        private val sdk: TrackingManager? = InitConfigHandler.getInstance()?.trackingSdk,
        private val trackingEventBuilder: Transformer<Map<String, String>, TrackingEvent> = DefaultTrackingEventBuilder,
        private val eventsParameterBuilder: Transformer<Map<String, Any>, Map<String, String>> = DefaultParameterBuilder)
    : EventTransmitter {

    override fun execute(parameters: Map<String, Any>) {
        sdk?.apply {
            // The order is fixed because the event builder takes the string map that the parameter
            // builder produces.
            trackEvent(parameters.run(eventsParameterBuilder::build).run(trackingEventBuilder::build))
        }
    }
}

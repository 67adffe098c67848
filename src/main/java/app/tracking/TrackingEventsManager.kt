/*
 * Checks tracking events against the event names enabled in config and passes the accepted ones to
 * the listener. They travel through a channel that a single coroutine drains on the io dispatcher.
 * initialise must run first: it stores the config and starts the consumer, or cancels the channel
 * when there is no config or no enabled events, after which track returns early. With a null
 * listener, both methods do nothing.
 */
package app.tracking

import adconfig.TrackingConfig
import ads.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class TrackingEventsManager(
    private val listener: ((TrackingEvents) -> Unit)?,
    private val dispatchers: CoroutineDispatchers = CoroutineDispatchers,
    private val scope: CoroutineScope = MainScope(),
) {
    private var config: TrackingConfig? = null

    private val eventChannel = Channel<TrackingEvents>()

    fun initialise(config: TrackingConfig?) {
        if (listener == null) return

        val trackingEvents = config?.trackingEvents() ?: listOf()

        if (config == null || trackingEvents.isEmpty()) {
            eventChannel.cancel()
            return
        }

        this.config = config

        // Events reach the listener in the order they are received, on the io dispatcher rather
        // than the main thread.
        scope.launch(dispatchers.io()) {
            for (event in eventChannel) {
                listener(event)
            }
        }
    }

    fun track(event: TrackingEvents) {
        if (listener == null) return

        if (eventChannel.isClosedForSend) return

        // If track runs before initialise has stored a config, the event is dropped.
        val trackingEvents = config?.trackingEvents() ?: return

        // The when has no else branch, so every event type needs its own config name here.
        val isTrackable =
            when (event) {
                is TrackingEvents.CarouselSlideClick ->
                    trackingEvents.contains("carouselSlideClick")
                is TrackingEvents.CarouselSlideImpression ->
                    trackingEvents.contains("carouselSlideImpression")
                is TrackingEvents.LeadformImpression ->
                    trackingEvents.contains("leadformImpression")

                is TrackingEvents.LeadformClick ->
                    trackingEvents.contains("leadformClick")
            }
        if (!isTrackable) return

        // The channel has no buffer, so the send waits for the consumer. Doing it in a launched
        // coroutine keeps track from blocking the caller.
        scope.launch(dispatchers.io()) {
            eventChannel.send(event)
        }
    }
}

package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.provider

import com.google.ads.interactivemedia.v3.api.AdEvent
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * This class acts as a wrapper around a listener that listens to IMA Ad events. It can be paused and resumed in order to add a queue
 * for all incoming Ad Events while paused. Queued events are dispatched in order when resumed.
 */
internal class ImaAdEventQueueListener(private val wrappedListener: AdEvent.AdEventListener) :
    AdEvent.AdEventListener {

    private val eventQueue: Queue<AdEvent> = ConcurrentLinkedQueue()
    private var pauseEvents = false

    override fun onAdEvent(adEvent: AdEvent) {
        if (pauseEvents) {
            eventQueue.add(adEvent)
        } else {
            wrappedListener.onAdEvent(adEvent)
        }
    }

    fun resume() {
        // Emptiness is re-checked on every pass, so events queued while draining are still
        // delivered.
        while (!eventQueue.isEmpty()) {
            wrappedListener.onAdEvent(eventQueue.remove())
        }
        // Cleared only after draining, so new events queue behind older ones instead of overtaking
        // them.
        pauseEvents = false
    }

    fun pause() {
        pauseEvents = true
    }
}

/*
 * Fans tracking events out to registered observers: dispatch logs the event, then calls each
 * observer in the order it was added, and a shared instance is fetched from Koin.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import java.util.concurrent.CopyOnWriteArrayList

class MCDPGTrackingDispatcher {

    /**
     * Copy-on-write lets observers be added or removed during dispatch, because iteration walks a
     * snapshot of the list.
     */
    private val observers: CopyOnWriteArrayList<MCDPGTrackingObserver> by lazy {
        CopyOnWriteArrayList()
    }

    fun dispatch(event: MCDPGTrackingEvent) {
        logEvent(event)
        observers.forEach { it.onTrackingEvent(event) }
    }

    fun addObserver(observer: MCDPGTrackingObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: MCDPGTrackingObserver): Boolean {
        return observers.remove(observer)
    }

    private fun logEvent(event: MCDPGTrackingEvent) {
    }

    companion object {

        /**
         * Fetches the dispatcher registered in the Amalia Koin context.
         */
        fun getInstance(): MCDPGTrackingDispatcher =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

        private const val LOG_TAG = "TrackingDispatcher"
        private const val LOGGING_ENABLED = false
    }
}

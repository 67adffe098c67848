/*
 * Callback that receives each event a tracking dispatcher sends.
 */
package nl.garnolin.mcdpg.amalia.tracking.dispatcher

interface MCDPGTrackingObserver {
    fun onTrackingEvent(event: MCDPGTrackingEvent)
}

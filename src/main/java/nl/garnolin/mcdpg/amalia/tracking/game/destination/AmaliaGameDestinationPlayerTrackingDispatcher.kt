/*
 * Forwards destination-player game events to the shared tracking dispatcher, converting each one
 * with toMCDPGTrackingEvent first; nothing is filtered or changed here.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

class AmaliaGameDestinationPlayerTrackingDispatcher(
    private val dispatcher: MCDPGTrackingDispatcher
) {
    fun dispatch(event: AmaliaGameDestinationPlayerTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}

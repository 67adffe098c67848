/*
 * Converts each legacy game event with toMCDPGTrackingEvent and hands it to the shared tracking
 * dispatcher, just as the destination-player dispatcher does.
 */
package nl.garnolin.mcdpg.amalia.tracking.game.legacy

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent

class AmaliaLegacyGameTrackingDispatcher(
    private val dispatcher: MCDPGTrackingDispatcher
) {
    fun dispatch(event: AmaliaLegacyGameTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}

/*
 * Holds at most one pending outgoing event: publish replaces it and markConsumed clears it after
 * it is sent. If publish is called twice before the event is consumed, the earlier event is lost.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

internal class TransmittableGameEventPublisher {
    private val _events: MutableStateFlow<TransmittableGameEvent?> = MutableStateFlow(null)
    public val events: StateFlow<TransmittableGameEvent?> = _events.asStateFlow()

    public fun markConsumed() {
        _events.value = null
    }

    public fun publish(event: TransmittableGameEvent) {
        _events.value = event
    }
}

/*
 * Holds the conversion from a modern PlayerState to a legacy ContentState.
 */
package nl.garnolin.mcdpg.amalia.player.compat.mapper

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.modern.engine.state.PlayerState

class StateMapper {

    fun toContentState(playerState: PlayerState): ContentState {
        TODO("Just a stub")
    }
}

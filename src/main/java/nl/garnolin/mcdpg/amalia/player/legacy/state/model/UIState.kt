/*
 * Holds the player's fullscreen flag as mutable UI state, compared and hashed by that flag alone.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.model.Emittable

class UIState : Emittable {
    var isFullscreen = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UIState

        if (isFullscreen != other.isFullscreen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isFullscreen.hashCode()
        result = 31 * result
        return result
    }

    override fun toMap(): HashMap<String, Any> = hashMapOf(
        Pair("isFullscreen", isFullscreen)
    )

    override fun toString() = "UIState(isFullscreen=$isFullscreen)"

    /**
     * Updates this instance in place, so every ContentState sharing this object sees the new flag.
     */
    fun copy(from: UIState) {
        this.isFullscreen = from.isFullscreen
    }
}

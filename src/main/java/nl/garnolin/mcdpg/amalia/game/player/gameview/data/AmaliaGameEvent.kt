/*
 * Models the events a running game reports as a sealed hierarchy, so a when over them can be
 * exhaustive; plain signals are singletons, while errors and results carry data.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

sealed interface AmaliaGameEvent {
    data class Error(val error: AmaliaGameException) : AmaliaGameEvent

    data class InGameResult(
        val rank: String?,
        val value: Value,

    ) : AmaliaGameEvent {

        sealed interface Value {
            data class Milliseconds(val milliseconds: Long) : Value
            data class Points(val points: Float) : Value
            data class Attempts(val attempts: Int) : Value
        }
    }

    object GameLoaded : AmaliaGameEvent
    object InGameStarted : AmaliaGameEvent
    object InGameCompleted : AmaliaGameEvent
    object Close : AmaliaGameEvent
}

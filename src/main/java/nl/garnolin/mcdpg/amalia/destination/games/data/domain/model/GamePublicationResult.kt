/*
 * Holds one game publication's result: its id, an optional rank and a single typed score.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GamePublicationResult(
    val gamePublicationId: String,
    val rank: String?,
    val value: Value,
) {
    /**
     * Sealed, so a when over Value can cover all three kinds: time in milliseconds, float points
     * or an attempt count.
     */
    sealed interface Value {
        data class Milliseconds(val milliseconds: Long) : Value
        data class Points(val points: Float) : Value
        data class Attempts(val attempts: Int) : Value
    }
}

/*
 * Holds one publication's list entry: name, normal and large icon, spotlight text and a progress
 * state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GamePublicationItem(
    val publicationId: String,
    val name: String,
    val icon: GameIcon,
    val largeIcon: GameIcon,
    val spotlightCompletionText: String,
    val progressState: ProgressState
) {
    /**
     * Sealed, so an exhaustive when must cover Idle, Started, Unsupported and both Completed
     * forms; only Result carries text.
     */
    sealed interface ProgressState {
        object Idle : ProgressState
        object Started : ProgressState
        sealed interface Completed : ProgressState {
            object WithoutResult : Completed
            data class Result(val completionText: String) : Completed
        }

        object Unsupported : ProgressState
    }
}

/*
 * Immutable snapshot of the score cards that the view model publishes to its observers.
 */
package evnotix

data class EvnoTixUiState(val scoreCards: List<ScoreCard>)

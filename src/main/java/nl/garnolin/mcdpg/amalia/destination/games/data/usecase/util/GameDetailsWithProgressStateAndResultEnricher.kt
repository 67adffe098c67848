/*
 * Sets the progress state of each publication inside game details from stored progress entities
 * and publication results, and leaves every other field unchanged. The public method first builds
 * lookups keyed by publication id. It then walks every variant's publications and skips any whose
 * state is Unsupported. For each remaining publication, a stored entity state is mapped to an item
 * state. A Completed state carries text from the formatter when a result with the same id exists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.progress.GameProgressStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

class GameDetailsWithProgressStateAndResultEnricher(
	private val resultCompletedTextFormatter: GamePublicationResultCompletedTextFormatter,
) {

	private fun GamePublicationItem.enrichWithProgressState(
		stateEntities: Map<String, GameProgressStateEntity>,
		gamePublicationResults: Map<String, GamePublicationResult>,
	): GamePublicationItem {
		// A publication without a stored entity keeps whatever progress state it already had.
		val stateEntity = stateEntities[publicationId]
			?: return this
		// The result may be absent; it only affects the Completed case.
		val gamePublicationResult = gamePublicationResults[publicationId]
		return copy(progressState = stateEntity.progressState.toItemState(gamePublicationResult))
	}

	private fun GameProgressStateEntity.ProgressState.toItemState(
		result: GamePublicationResult?,
	): GamePublicationItem.ProgressState =
		when (this) {
			GameProgressStateEntity.ProgressState.Idle -> GamePublicationItem.ProgressState.Idle
			GameProgressStateEntity.ProgressState.Started -> GamePublicationItem.ProgressState.Started
			// Completed maps to WithoutResult when no result matches, otherwise to Result with
			// formatted text.
			GameProgressStateEntity.ProgressState.Completed ->
				if (result == null) {
					GamePublicationItem.ProgressState.Completed.WithoutResult
				} else {
					GamePublicationItem.ProgressState.Completed.Result(
						completionText = resultCompletedTextFormatter.format(result),
					)
				}
		}

	private fun GamePublicationItem.ProgressState.isSupported(): Boolean =
		this != GamePublicationItem.ProgressState.Unsupported

	fun enrichDetailsWithProgressStateAndResult(
		gameDetails: GameDetails,
		gameStateEntities: List<GameProgressStateEntity>,
		gamePublicationResults: List<GamePublicationResult>,
	): GameDetails {
		// associateBy keeps the last entity when two share a publication id; results behave the
		// same way.
		val mappedStateEntities = gameStateEntities
			.associateBy { it.publicationId }
		val mappedGamePublicationResults = gamePublicationResults
			.associateBy { it.gamePublicationId }
		val enrichedVariants = gameDetails
			.variants
			.items
			.map { variant ->
				variant.copy(
					publications = variant.publications.map { publication ->
						if (publication.progressState.isSupported()) {
							publication.enrichWithProgressState(
								stateEntities = mappedStateEntities,
								gamePublicationResults = mappedGamePublicationResults,
							)
						} else {
							publication
						}
					},
				)
			}
		// Details and variants are rebuilt by copy, so fields other than items and publications
		// carry over as they were.
		return gameDetails.copy(
			variants = gameDetails.variants.copy(items = enrichedVariants),
		)
	}
}

/*
 * Combines a game's enriched details with its push-notification state into one stream, and lets
 * the caller subscribe or unsubscribe that game. The urn used by subscribePush and unsubscribePush
 * is stored only when a push state arrives for a push-capable game. Until getDetails has been
 * collected that far, both calls return a failure.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public class DetailsUsecase(
    private val enrichedGameDetailsUsecase: AmaliaGetEnrichedGameDetailsUsecase,
    private val pushUsecase: AmaliaGamePushUsecase
) {
    // Set once push state is known for a game that supports push notifications
    private var gameUrn: String? = null

    /**
     * transformLatest cancels the inner push-state flow whenever new details arrive, so push
     * states from an earlier result stop being emitted.
     */
    public fun getDetails(gameId: String): Flow<AmaliaResult<DetailsData>> =
        enrichedGameDetailsUsecase.getFlow(gameId).transformLatest { result ->
            when (result) {
                is AmaliaResult.Failure -> flowOf(result)
                is AmaliaResult.Success -> {
                    if (result.value.isPushNotificationSupported) {
                        pushUsecase.getPushStateFlow(result.value.gameUrn)
                            .map { pushState ->
                                gameUrn = result.value.gameUrn
                                AmaliaResult.Success(DetailsData(result.value, pushState))
                            }
                    } else {
                        // Games without push support report Disabled and leave any previously
                        // stored gameUrn unchanged.
                        flowOf(AmaliaResult.Success(DetailsData(result.value, AmaliaGamePushState.Disabled)))
                    }
                }
            }.also { flow -> emitAll(flow) }
        }

    public suspend fun subscribePush(): AmaliaResult<Unit> = runIfUrnAvailable {
        pushUsecase.subscribe(it)
    }

    public suspend fun unsubscribePush(): AmaliaResult<Unit> = runIfUrnAvailable {
        pushUsecase.unsubscribe(it)
    }

    /**
     * Returns the single shared failure object when no urn is stored yet; otherwise it returns the
     * block's own result.
     */
    private suspend fun runIfUrnAvailable(block: suspend (String) -> AmaliaResult<Unit>): AmaliaResult<Unit> =
        gameUrn?.let { block(it) } ?: AmaliaResult.Failure(GameDetailsDataNotLoadedException)

    private object GameDetailsDataNotLoadedException : IllegalStateException("Game data is not loaded yet.")
}

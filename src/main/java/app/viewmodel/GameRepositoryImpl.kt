/*
 * Fetches a game from the network API on the injected dispatcher and exposes it as a cold flow.
 */
package app.viewmodel

import app.network2.GameApi
import com.dallania.module.network.model.Game
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GameRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    val gameNetworkService: GameApi
) : GameRepository {
    override fun getGame(productionId: String): Flow<Game> {
        return flow {
            // A response whose game is null emits nothing, so the flow completes empty.
            gameNetworkService.getGame(productionId).game?.let { emit(it) }
        }
            .flowOn(dispatcher)
    }
}

/*
 * Contract for fetching a game as a flow by production id.
 */
package app.viewmodel

import com.dallania.module.network.model.Game
import kotlinx.coroutines.flow.Flow

interface GameRepository {
    fun getGame(productionId: String): Flow<Game>
}

/*
 * Fetches the game an overlay should show. A Game id asks the repository for that exact game, and
 * a Genre id asks for the latest game in that genre.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.data

import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class GameResolverUsecase(
    private val id: MCDPGGameOverlayId,
    private val gameRepository: AmaliaLegacyGameRepository,
) {
    suspend fun getAvailableGame(): AmaliaResult<AmaliaGame> {
        // This when is an expression with no else branch, so the id type must be sealed, and a new
        // subtype will not compile until a branch is added here.
        return when (id) {
            is MCDPGGameOverlayId.Game -> {
                gameRepository.getGame(id.id)
            }

            is MCDPGGameOverlayId.Genre -> {
                gameRepository.getLatestGame(id.id)
            }
        }
    }
}

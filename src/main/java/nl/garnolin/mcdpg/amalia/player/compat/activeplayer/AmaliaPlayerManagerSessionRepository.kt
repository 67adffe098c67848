/*
 * Turns the legacy repository's stream of the active player manager into a stream of compat player
 * managers, and passes null emissions through unchanged.
 */
package nl.garnolin.mcdpg.amalia.player.compat.activeplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.player.compat.mapper.PlayerManagerMapper
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerManagerSessionRepositoryLegacy

/**
 * Exposes the active legacy player manager mapped to its compat form.
 */
class AmaliaPlayerManagerSessionRepository(
    private val legacyRepository: AmaliaPlayerManagerSessionRepositoryLegacy,
    private val playerManagerMapper: PlayerManagerMapper
) {

    val activePlayerManager: Flow<PlayerManager?> =
        legacyRepository.activePlayerManager.map { legacyPlayerManager ->
            legacyPlayerManager?.let {
                // Each non-null emission goes through the mapper, which constructs a new wrapper,
                // so repeated emissions of the same legacy manager give separate compat objects.
                playerManagerMapper.toCompat(it)
            }
        }
}

/*
 * Builds the legacy player manager pool, handing it the PlayerManagerLegacy.Factory resolved from
 * the Koin scope.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory definition must be reachable from this scope, or the lookup fails.
 */
internal val PlayerManagerPoolDefinition: Scope.(ParametersHolder) -> PlayerManagerPoolLegacy = {
    PlayerManagerPoolLegacy(
        playerManagerFactory = get<PlayerManagerLegacy.Factory>(),
    )
}

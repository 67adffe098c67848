/*
 * Definition that builds an ExoPlayerProvider with no dependencies, ignoring both the scope and
 * the parameters.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.ExoPlayerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ExoPlayerProviderDefinition: Scope.(ParametersHolder) -> ExoPlayerProvider = {
    ExoPlayerProvider()
}

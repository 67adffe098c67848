/*
 * Definition that builds a MediaSessionRequester with no dependencies, ignoring both the scope and
 * the parameters.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.MediaSessionRequester
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MediaSessionRequesterDefinition: Scope.(ParametersHolder) -> MediaSessionRequester = {
    MediaSessionRequester()
}

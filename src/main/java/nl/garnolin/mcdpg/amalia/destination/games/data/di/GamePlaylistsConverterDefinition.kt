/*
 * Koin definition class that builds a GamePlaylistsConverter from one dependency found in the
 * scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter

class GamePlaylistsConverterDefinition :
    (Scope, ParametersHolder) -> GamePlaylistsConverter {
    /**
     * Only the scope provides the argument, found by its type; the ParametersHolder has no effect
     * on the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamePlaylistsConverter =
        GamePlaylistsConverter(scope.get())
}

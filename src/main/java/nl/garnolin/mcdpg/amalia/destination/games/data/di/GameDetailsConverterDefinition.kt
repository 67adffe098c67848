/*
 * Supplies Koin with a GameDetailsConverter through a class shaped like Koin's definition function
 * type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter

class GameDetailsConverterDefinition : (Scope, ParametersHolder) -> GameDetailsConverter {
    /**
     * Each scope.get() looks up its type from the matching constructor parameter, so both types
     * must already be registered in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameDetailsConverter =
        GameDetailsConverter(scope.get(), scope.get())
}

/*
 * Creates a GamePublicationConverter for Koin, taking its one constructor argument from the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter

class GamePublicationConverterDefinition :
    (Scope, ParametersHolder) -> GamePublicationConverter {
    /**
     * scope.get() returns the instance registered for the constructor parameter's type and throws
     * when none is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamePublicationConverter =
        GamePublicationConverter(scope.get())
}

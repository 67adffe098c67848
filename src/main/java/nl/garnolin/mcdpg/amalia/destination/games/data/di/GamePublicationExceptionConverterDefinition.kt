/*
 * Supplies Koin with a GamePublicationExceptionConverter built from two dependencies found in the
 * scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter

class GamePublicationExceptionConverterDefinition :
    (Scope, ParametersHolder) -> GamePublicationExceptionConverter {
    /**
     * Each scope.get() takes its type from the constructor parameter in the same position, so both
     * dependency types must be registered in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamePublicationExceptionConverter =
        GamePublicationExceptionConverter(
            scope.get(),
            scope.get(),
        )
}

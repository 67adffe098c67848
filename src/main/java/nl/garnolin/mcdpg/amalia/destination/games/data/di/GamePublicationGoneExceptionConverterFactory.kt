/*
 * Creates a GamePublicationGoneExceptionConverter for Koin. Its constructor takes no arguments, so
 * the scope and parameters are both unused and every invoke returns a new instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationGoneExceptionConverterFactory
    : Function2<Scope, ParametersHolder, GamePublicationGoneExceptionConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GamePublicationGoneExceptionConverter {
        return GamePublicationGoneExceptionConverter()
    }
}

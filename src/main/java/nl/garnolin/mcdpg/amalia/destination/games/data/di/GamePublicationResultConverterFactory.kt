/*
 * Creates a GamePublicationResultConverter for Koin using a no-argument constructor. Neither the
 * scope nor the parameters are consulted, and each call yields a new converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationResultConverterFactory
    : Function2<Scope, ParametersHolder, GamePublicationResultConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GamePublicationResultConverter {
        return GamePublicationResultConverter()
    }
}

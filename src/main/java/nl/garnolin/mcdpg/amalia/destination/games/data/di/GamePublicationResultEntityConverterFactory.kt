/*
 * Creates a GamePublicationResultEntityConverter for Koin without resolving anything from the
 * scope. Whether one converter is shared depends on whether the definition is registered as single
 * or factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationResultEntityConverterFactory
    : Function2<Scope, ParametersHolder, GamePublicationResultEntityConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GamePublicationResultEntityConverter {
        return GamePublicationResultEntityConverter()
    }
}

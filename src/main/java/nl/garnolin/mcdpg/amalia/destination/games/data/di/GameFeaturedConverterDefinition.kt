/*
 * Supplies Koin with a GameFeaturedConverter, taking its one dependency from the calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter

class GameFeaturedConverterDefinition : (Scope, ParametersHolder) -> GameFeaturedConverter {
    /**
     * scope.get() takes its type from the constructor parameter, and Koin throws if nothing is
     * registered for that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameFeaturedConverter =
        GameFeaturedConverter(scope.get())
}

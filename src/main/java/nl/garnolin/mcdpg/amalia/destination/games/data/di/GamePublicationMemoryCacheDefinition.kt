/*
 * Creates a GamePublicationMemoryCache for Koin without looking anything up in the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache

class GamePublicationMemoryCacheDefinition : (Scope, ParametersHolder) -> GamePublicationMemoryCache {
    /**
     * Each call builds a new cache, so whether callers share one depends on registering this
     * definition as single or factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamePublicationMemoryCache =
        GamePublicationMemoryCache()
}

/*
 * Koin definition class that builds a RecentlyPlayedOptionItemMemoryCache with no injected
 * dependencies.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache

class RecentlyPlayedOptionItemMemoryCacheDefinition :
    (Scope, ParametersHolder) -> RecentlyPlayedOptionItemMemoryCache {
    /**
     * The scope and the parameters are not used, and each call returns a separate cache instance.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RecentlyPlayedOptionItemMemoryCache = RecentlyPlayedOptionItemMemoryCache()
}

/*
 * Creates a RecentlyPlayedOptionsConverter for Koin from one dependency looked up by type in the
 * scope. If that type has no definition, Koin fails when resolving it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecentlyPlayedOptionsConverterFactory
    : Function2<Scope, ParametersHolder, RecentlyPlayedOptionsConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RecentlyPlayedOptionsConverter {
        return RecentlyPlayedOptionsConverter(
            scope.get(),
        )
    }
}

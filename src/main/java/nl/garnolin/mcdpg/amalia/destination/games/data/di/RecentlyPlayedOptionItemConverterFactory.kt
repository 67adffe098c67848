/*
 * Creates a RecentlyPlayedOptionItemConverter for Koin, passing one scope-resolved dependency to
 * its constructor. The parameters holder is ignored, so values passed with parametersOf never
 * reach the converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecentlyPlayedOptionItemConverterFactory
    : Function2<Scope, ParametersHolder, RecentlyPlayedOptionItemConverter> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): RecentlyPlayedOptionItemConverter {
        return RecentlyPlayedOptionItemConverter(
            scope.get(),
        )
    }
}

/*
 * Creates a GameShortBundlesConverter for Koin. Its single dependency comes from the scope, so
 * that type must be registered there before this definition is resolved.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameShortBundlesConverterFactory
    : Function2<Scope, ParametersHolder, GameShortBundlesConverter> {
    override fun invoke(scope: Scope, it: ParametersHolder): GameShortBundlesConverter {
        return GameShortBundlesConverter(
            scope.get()
        )
    }
}

/*
 * Creates a GameShortBundleConverter for Koin, resolving its one constructor dependency from the
 * scope by type each time invoke runs.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameShortBundleConverterFactory
    : Function2<Scope, ParametersHolder, GameShortBundleConverter> {
    override fun invoke(scope: Scope, it: ParametersHolder): GameShortBundleConverter {
        return GameShortBundleConverter(
            scope.get()
        )
    }
}

/*
 * Creates a GameBundleConverter for Koin, resolving its single constructor dependency by type from
 * the scope passed to invoke.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameBundleConverterFactory : Function2<Scope, ParametersHolder, GameBundleConverter> {
    override fun invoke(scope: Scope, it: ParametersHolder): GameBundleConverter {
        return GameBundleConverter(
            scope.get()
        )
    }
}

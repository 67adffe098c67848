/*
 * Creates a GameListConverter for Koin, taking its one constructor dependency from the scope by
 * type and ignoring the parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameListConverterFactory : Function2<Scope, ParametersHolder, GameListConverter> {
    override fun invoke(scope: Scope, it: ParametersHolder): GameListConverter {
        return GameListConverter(
            scope.get()
        )
    }
}

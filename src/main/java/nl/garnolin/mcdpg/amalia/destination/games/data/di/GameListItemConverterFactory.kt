/*
 * Creates a GameListItemConverter as a Koin definition. Its sole dependency is fetched from the
 * scope at the moment invoke runs.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameListItemConverterFactory
    : Function2<Scope, ParametersHolder, GameListItemConverter> {
    override fun invoke(scope: Scope, it: ParametersHolder): GameListItemConverter {
        return GameListItemConverter(
            scope.get()
        )
    }
}

/*
 * Creates a GameIconConverter for Koin. It needs nothing from the scope or the parameters and
 * returns a new converter on each call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameIconConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameIconConverterFactory : Function2<Scope, ParametersHolder, GameIconConverter> {
    override fun invoke(scope: Scope, it: ParametersHolder): GameIconConverter {
        return GameIconConverter()
    }
}

/*
 * Koin definition that resolves GamesBffApi from the scope and creates a Destination through that
 * instance, so each Destination belongs to the GamesBffApi it came from.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object GamesBffDestinationFactory : Function2<Scope, ParametersHolder, GamesBffApi.Destination> {
    override fun invoke(scope: Scope, params: ParametersHolder): GamesBffApi.Destination {
        return scope.get<GamesBffApi>().Destination()
    }
}

/*
 * Creates an AmaliaGamesDestinationRepository as a Koin definition. Invoke fills all eight
 * constructor arguments by resolving them from the given scope, and it ignores the parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesDestinationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesDestinationRepositoryFactory
    : Function2<Scope, ParametersHolder, AmaliaGamesDestinationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AmaliaGamesDestinationRepository {
        // Each get() takes its requested type from the matching constructor parameter, so adding a
        // constructor parameter needs one more get() here.
        return AmaliaGamesDestinationRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}

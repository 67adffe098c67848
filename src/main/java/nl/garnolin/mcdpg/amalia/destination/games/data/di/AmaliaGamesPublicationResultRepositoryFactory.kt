/*
 * Creates an AmaliaGamesPublicationResultRepository as a Koin definition. Each of its four
 * arguments is resolved by type from the scope passed to invoke.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationResultRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesPublicationResultRepositoryFactory
    : Function2<Scope, ParametersHolder, AmaliaGamesPublicationResultRepository> {
    // The parameters holder is never read; it is there only because Koin definitions have this
    // Function2 signature.
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AmaliaGamesPublicationResultRepository {
        return AmaliaGamesPublicationResultRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}

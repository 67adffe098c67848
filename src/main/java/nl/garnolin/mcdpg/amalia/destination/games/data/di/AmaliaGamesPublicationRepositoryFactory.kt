/*
 * Creates an AmaliaGamesPublicationRepository as a Koin definition, filling its four constructor
 * arguments from the scope and leaving the call parameters unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesPublicationRepositoryFactory
    : Function2<Scope, ParametersHolder, AmaliaGamesPublicationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AmaliaGamesPublicationRepository {
        // Each invoke builds a new repository. Whether one instance is reused depends on how this
        // definition is registered in the module.
        return AmaliaGamesPublicationRepository(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}

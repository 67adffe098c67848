/*
 * Koin definition that builds a DetailsViewStateConverter with reporting resolved from the scope,
 * ignoring any definition parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DetailsViewStateConverterFactory : (Scope, ParametersHolder) -> DetailsViewStateConverter {

    /**
     * Constructs a fresh converter on every call rather than caching one.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DetailsViewStateConverter =
        DetailsViewStateConverter(scope.get<AmaliaGamesDestinationReporting>())
}

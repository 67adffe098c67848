/*
 * Koin definition that builds a BffHttpClient from two things resolved from the calling scope: the
 * AmaliaHttpClient bound under the bffHttpClient qualifier, and the BFF error converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object BffHttpClientFactory : Function2<Scope, ParametersHolder, BffHttpClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): BffHttpClient {
        // The qualifier is part of the lookup, so an AmaliaHttpClient bound without it does not
        // satisfy this call.
        val client = scope.get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierGamesDestinationData.bffHttpClient)
        val converter = scope.get<AmaliaBffResponseHttpErrorConverter>()
        return BffHttpClient(amaliaClient = client, httpErrorConverter = converter)
    }
}

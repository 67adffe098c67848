/*
 * Koin definition that wraps the games-destination Json instance, found by its qualifier, in a new
 * AmaliaBffResponseHttpErrorConverter; the ParametersHolder is not read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object BffResponseHttpErrorConverterFactory : Function2<Scope, ParametersHolder, AmaliaBffResponseHttpErrorConverter> {
    override fun invoke(scope: Scope, params: ParametersHolder): AmaliaBffResponseHttpErrorConverter {
        // Koin throws here if no Json is bound under this qualifier within reach of the scope.
        val json = scope.get<Json>(qualifier = AmaliaKoinQualifierGamesDestinationData.json)
        return AmaliaBffResponseHttpErrorConverter(
            json = json
        )
    }
}

/*
 * Creates the Amalia repository from the scope, using a coroutine dispatcher bound under the
 * ioDispatcher qualifier along with the Retrofit factory, the monitor and the SDK settings.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.client.RetrofitFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin keys bindings by type and qualifier together, so leaving the qualifier off the dispatcher
 * lookup would look for a different, unqualified CoroutineDispatcher binding.
 */
internal val AmaliaRepositoryDefinition: Scope.(ParametersHolder) -> AmaliaRepository = {
    AmaliaRepository(
        ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        retrofitFactory = get<RetrofitFactory>(),
        monitor = get<Monitor>(),
        sdkSettings = get<AmaliaSdkSettings>(),
    )
}

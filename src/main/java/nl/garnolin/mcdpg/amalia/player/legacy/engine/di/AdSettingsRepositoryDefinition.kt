/*
 * Builds the ad settings repository from the Koin scope. It wires in the ad settings cache, the
 * Amalia repository and the monitor, and takes its default settings from the static
 * AdSettingsStateHolder value.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsCache
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The parameters holder is ignored, so every dependency must already be registered in the scope.
 */
internal val AdSettingsRepositoryDefinition: Scope.(ParametersHolder) -> AdSettingsRepository = {
    AdSettingsRepository(
        defaultAdSettings = AdSettingsStateHolder.defaultAdSettings,
        cache = get<AdSettingsCache>(),
        amaliaRepository = get<AmaliaRepository>(),
        monitor = get<Monitor>(),
    )
}

/*
 * Koin definition that builds the ad settings cache on top of the shared AmaliaCache resolved from
 * the current scope.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AdSettingsCacheDefinition: Scope.(ParametersHolder) -> AdSettingsCache = {
    AdSettingsCache(
        cache = get<AmaliaCache>(),
    )
}

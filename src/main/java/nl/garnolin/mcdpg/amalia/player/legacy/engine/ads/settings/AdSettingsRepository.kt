/*
 * Supplies ad settings by trying a fresh cached entry first, then the remote repository, and then
 * falling back to stale cached settings or the injected defaults. A successful fetch is written
 * back to the cache with the current time. A failed fetch is reported to the monitor and is not
 * thrown to the caller, so getAdSettings always yields settings.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings

import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class AdSettingsRepository(
    private val defaultAdSettings: AdSettings,
    private val cache: AdSettingsCache,
    private val amaliaRepository: AmaliaRepository,
    private val monitor: Monitor
) {

    private class AmaliaAdSettingsFetchFailureException : Exception()

    private suspend fun fetchAdConfig(): AmaliaResult<AdSettings> {
        return amaliaRepository.getAdSettings()
            .run {
                // Unwraps the settings from a successful response and passes a failure through
                // unchanged.
                when (this) {
                    is AmaliaResult.Success -> AmaliaResult.Success(this.value.settings)
                    is AmaliaResult.Failure -> this
                }
            }
    }

    suspend fun getAdSettings(): AdSettings {
        val cacheSettings = cache.getSettings()
        if (cacheSettings != null) return cacheSettings
        return when (val result = fetchAdConfig()) {
            is AmaliaResult.Success -> result.value.also { cache.setSettings(it) }
            is AmaliaResult.Failure -> {
                monitor.sendException(AmaliaAdSettingsFetchFailureException())
                cache.uncheckedSettings ?: defaultAdSettings
            }
        }
    }
}

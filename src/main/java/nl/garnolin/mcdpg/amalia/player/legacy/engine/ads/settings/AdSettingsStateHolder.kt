/*
 * Holds the ad settings the player reads, starting from the defaults until init has loaded the
 * repository result. init launches on the main dispatcher, runs the repository call on the io
 * dispatcher, and assigns the result back on the main dispatcher. Readers therefore see the
 * defaults until that work completes.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.AdSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AdSettingsStateHolder(
    defaultAdSettings: AdSettings,
    private val repository: AdSettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {
    companion object {
        val instance: AdSettingsStateHolder
            get() = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                .get<AdSettingsStateHolder>()

        val defaultAdSettings: AdSettings
            get() = AdSettings(MAX_REDIRECTS, LOAD_VIDEO_TIMEOUT)
        private const val MAX_REDIRECTS: Int = 8
        private const val LOAD_VIDEO_TIMEOUT: Long = 5000
    }

    /**
     * Each access creates a new scope, so nothing in this class can cancel launched work.
     */
    private val io: CoroutineScope get() = CoroutineScope(ioDispatcher)
    private val main: CoroutineScope get() = CoroutineScope(mainDispatcher)

    fun init() {
        main.launch {
            adSettings = withContext(io.coroutineContext) {
                repository.getAdSettings()
            }
        }
    }

    var adSettings: AdSettings = defaultAdSettings
        private set
}

/*
 * Builds the engine's LoadControl: minimum and maximum buffer durations come from the injected
 * module's buffer settings, while playback starts after 1 s buffered, or 2 s after a rebuffer.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule

object LoadControlManager {

    private const val BUFFER_FOR_PLAYBACK_MS = 1000
    private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2000

    /**
     * Resolved on first use, so Koin must be set up before the first player is built.
     */
    private val module: AmaliaPlayerCommonModule by lazy {
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaPlayerCommonModule>()
    }

    /**
     * setBufferDurationsMs throws IllegalArgumentException unless minimum is at least 2000 ms and
     * target is at least minimum.
     */
    fun createLoadControlFromConfig(): LoadControl =
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                module.settings.bufferSettings.minimum.toInt(),
                module.settings.bufferSettings.target.toInt(),
                BUFFER_FOR_PLAYBACK_MS,
                BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
            )
            .build()
}

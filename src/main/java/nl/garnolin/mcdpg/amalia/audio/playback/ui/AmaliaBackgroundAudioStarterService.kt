package nl.garnolin.mcdpg.amalia.audio.playback.ui

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import org.koin.android.ext.android.inject

/**
 * Service that starts audio playback for the media source passed in its start intent.
 */
internal class AmaliaBackgroundAudioStarterService : Service(), AmaliaKoinComponent {
    companion object {
        private const val ARG_MEDIASOURCE = "ARG_MEDIASOURCE"

        fun create(context: Context, mediaSource: AudioAmaliaMediaSource): Intent {
            return Intent(context, AmaliaBackgroundAudioStarterService::class.java).apply {
                putExtra(ARG_MEDIASOURCE, mediaSource)
            }
        }
    }

    private val playerManagerPool: PlayerManagerPool by inject()

    override fun onBind(intent: Intent?): IBinder? {
        // We don't provide binding, so return null
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent, missing extras or a value that is not an audio source all give null,
        // and then nothing is started.
        val mediaSource = intent?.extras?.getSerializable(ARG_MEDIASOURCE) as? AudioAmaliaMediaSource

        // only start when an audio media source was passed
        if (mediaSource !== null) start(mediaSource)

        // The default start mode from Service lets the system restart the service with a null
        // intent, which the null check above handles.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun applyDefaultSettings(source: AudioAmaliaMediaSource): AudioAmaliaMediaSource {
        // Mutates the passed source in place and returns the same object; these flags are forced
        // on whatever the caller set.
        source.controlOptions = source.controlOptions.copy(backgroundPlayback = true)
        source.playbackOptions = source.playbackOptions.copy(autoPlay = true, persistentPosition = true)
        return source
    }

    private fun start(source: AudioAmaliaMediaSource) {
        // ensures that we don't start an item again while it is playing
        if (playerManagerPool.activePlayer?.takeIf { it.contentState.isPlaying }?.src?.uniqueIdentifier == source.uniqueIdentifier) return

        // grab the player manager for the loaded source so we don't add the same source twice.
        val properlyConfiguredMediaSource = applyDefaultSettings(source)
        // Looked up by unique identifier, so a repeated start for a source already in the pool
        // reuses its player instead of creating another.
        playerManagerPool
            .getNewOrExistingPlayer(properlyConfiguredMediaSource.uniqueIdentifier, PlayerManagerType.Audio)
            .setSource(properlyConfiguredMediaSource)
    }
}

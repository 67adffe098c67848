/*
 * Lazily obtains an audio PlayerManager for one media source from a shared pool and prepares it.
 * The pool lookup uses the source's unique identifier, and the tracking provider is initialised
 * with the same key at construction. getOrInitialize reuses the cached manager until it is
 * released. Otherwise it takes one from the pool, sets the source if the manager is not prepared,
 * and suspends until resolution. It then attaches the state listener and caches the manager.
 * onCleared detaches the listener, and the nested Factory builds instances with a fresh tracking
 * provider.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaAudioPlayerFragment
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener

/**
 * Provides the [nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager].
 */
@Suppress("DEPRECATION")
public class PodcastPlayerManagerProvider private constructor(
    private val source: AudioAmaliaMediaSource,
    private val stateListener: StateListener,
    private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider,
    private val playerManagerPool: PlayerManagerPool
) {

    /**
     * The same key drives both tracking initialisation and the pool lookup in setupPlayerManager.
     */
    private val playerKey: String = source.uniqueIdentifier
    private var currentPlayerManager: PlayerManager? = null

    init {
        trackingPropertiesProvider.onInit(playerKey)
    }

    /**
     * Setup the notification intent and check whether the [PlayerManager] is prepared already.
     * If this is not the case, prepare the player by setting the source
     */
    private suspend fun setupPlayer(playerManager: PlayerManager, source: AudioAmaliaMediaSource) {
        // Resumes at once if the manager is already prepared, otherwise only when the resolver
        // reports an audio source. A resolved source of any other type leaves this call suspended.
        suspendCoroutine<Unit> { continuation ->
            val preparedState: Boolean = playerManager.contentState.isPrepared
            if (preparedState) {
                continuation.resume(Unit)
            } else if (!preparedState) {
                playerManager.setSource(
                    source,
                    object : SourceResolverCallback {
                        override fun onSourceResolved(source: AmaliaMediaSource) {
                            if (source !is AudioAmaliaMediaSource) return
                            continuation.resume(Unit)
                        }
                    }
                )
            }
            // These two calls still run inside the block in both branches, even when the
            // continuation was already resumed above.
            setupNotificationIntent()
            playerManager.addStateListener(stateListener)
        }
    }

    private suspend fun setupPlayerManager(): PlayerManager {
        // The manager may be new or already existing for this key, which is why setupPlayer checks
        // the prepared state before setting the source.
        val playerManager = playerManagerPool.getNewOrExistingPlayer(
            playerKey,
            PlayerManagerType.Audio
        )

        setupPlayer(playerManager, source)
        return playerManager
    }

    public suspend fun getOrInitialize(): PlayerManager {
        val current = currentPlayerManager
        // A released manager is never returned; a new one is fetched and set up in its place.
        if (current != null && !current.released) {
            // existing player manager that can still be used
            return current
        }

        // create a new player manager
        return setupPlayerManager()
            .also { currentPlayerManager = it }
    }

    /**
     * currentPlayerManager stays cached, so a later getOrInitialize can return the same unreleased
     * manager without the listener being added again.
     */
    public suspend fun onCleared() {
        // Removes the listener from the current manager, if any, without setting up a new one.
        currentPlayerManager?.removeStateListener(stateListener)
    }

    private fun setupNotificationIntent() {
        // Assigns a global creator on the router, so the provider that most recently set up a
        // player decides how notification intents are wrapped.
        AmaliaRouter.notificationIntentCreator = { AmaliaAudioPlayerFragment.wrapOverlayIntent(it) }
    }

    public class Factory(
        private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider.Factory,
        private val playerManagerPool: PlayerManagerPool
    ) {

        /**
         * Each call creates a separate tracking provider from the given type; its onInit runs
         * during construction.
         */
        public fun create(
            mediaSource: AudioAmaliaMediaSource,
            trackingType: AmaliaPodcastPlayerTrackingPropertiesProvider.Type,
            stateListener: StateListener
        ): PodcastPlayerManagerProvider {
            return PodcastPlayerManagerProvider(
                source = mediaSource,
                stateListener = stateListener,
                trackingPropertiesProvider = trackingPropertiesProvider.create(trackingType),
                playerManagerPool = playerManagerPool
            )
        }
    }
}

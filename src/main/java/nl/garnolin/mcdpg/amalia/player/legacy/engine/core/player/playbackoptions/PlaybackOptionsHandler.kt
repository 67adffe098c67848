/*
 * Applies a media source's playback options to the legacy player: auto-mute, auto-play and a
 * stored audio playback speed. handlePlaybackOptions picks which options to use, then either gates
 * auto-play on the production's auth level or sends it through the ungated path. Auto-play runs
 * the optional pre-check on the IO scope and then calls play on the main scope. Mute and speed are
 * set straight away on the calling thread.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.playbackoptions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.user
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource

class PlaybackOptionsHandler(
    private val playerManager: PlayerManagerLegacy,
    private val audioPlaybackSpeedRepository: AudioPlaybackSpeedRepository,
    private val preAutoPlayCheck: (suspend (PlayerManagerLegacy) -> Boolean)? = null,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * The two scopes let the pre-check suspend on the IO dispatcher while player calls are made
     * back on the main dispatcher.
     */
    private val mainScope = CoroutineScope(mainDispatcher)
    private val ioScope = CoroutineScope(ioDispatcher)

    private fun handleAutoMute(playbackOptions: PlaybackOptions) {
        when (playbackOptions.autoMute) {
            // Any value other than true leaves the current mute state as it is, so these options
            // never unmute the player.
            true -> playerManager.setMuted(true)
            else -> Unit
        }
    }

    fun handlePlaybackOptions(mediaSource: AmaliaMediaSource) {
        val production = mediaSource.productionInfo
        production?.let {
            // Embed use cases take their options from the production info, while every other use
            // case uses the options on the source itself.
            val playbackOptions =
                if (mediaSource.isEmbedUsecase()) {
                    production.options
                } else {
                    mediaSource.playbackOptions
                }

            // apply hands back the non-null lambda, so the elvis branch runs only when no
            // pre-check was given. A supplied pre-check therefore skips the auth-level gate
            // completely.
            preAutoPlayCheck?.apply {
                handleNonAuthPlaybackOptions(playbackOptions)
            } ?: run {
                handleAuthPlaybackOptions(
                    playbackOptions = playbackOptions,
                    authLevel = AuthLevel.fromName(production.authLevel),
                    userLevel = AuthLevel.fromName(mediaSource.user?.level.orEmpty()),
                )
            }
        } ?: run {
            // With no production info there is no auth level to check, so the source's own options
            // take the ungated path.
            handleNonAuthPlaybackOptions(mediaSource.playbackOptions)
        }
    }

    private fun handleNonAuthPlaybackOptions(playbackOptions: PlaybackOptions) {
        handleAutoPlay(playbackOptions)
        handleCommonPlaybackOptions(playbackOptions)
    }

    private fun handleAuthPlaybackOptions(
        playbackOptions: PlaybackOptions,
        authLevel: AuthLevel,
        userLevel: AuthLevel,
    ) {
        handleAutoPlayLevels(authLevel, userLevel, playbackOptions)
        handleCommonPlaybackOptions(playbackOptions)
    }

    private fun handleCommonPlaybackOptions(playbackOptions: PlaybackOptions) {
        handleAutoMute(playbackOptions)
        handlePersistedAudioPlaybackSpeed()
    }

    // Subscribed content is never auto-played.
    private fun handleAutoPlayLevels(
        authLevel: AuthLevel,
        userLevel: AuthLevel,
        playbackOptions: PlaybackOptions,
    ) {
        // Only "free" and "authenticated" can auto-play. For "authenticated", the user's level
        // must compare at or above the required level under AuthLevel's own ordering. Unknown
        // names fall through and never auto-play.
        when (authLevel.name) {
            "free" ->
                handleAutoPlay(playbackOptions)

            "authenticated" ->
                if (userLevel.compareTo(authLevel) >= 0) {
                    handleAutoPlay(playbackOptions)
                }

            "subscribed" -> Unit

            else -> Unit
        }
    }

    private fun handleAutoPlay(playbackOptions: PlaybackOptions) =
        ioScope.launch {
            // A missing pre-check counts as passed. The check is still called when autoPlay is
            // false or null.
            val preCheck = preAutoPlayCheck?.invoke(playerManager) ?: true

            when (playbackOptions.autoPlay == true && preCheck) {
                true -> mainScope.launch { playerManager.play() }
                else -> Unit
            }
        }

    /**
     * A Ziggo use case counts as embed only when the client use case it wraps is an embed one.
     */
    private fun AmaliaMediaSource.isEmbedUsecase() =
        when (this.usecase) {
            is EmbedUsecase -> true
            is ZiggoUsecase -> (this.usecase as ZiggoUsecase).clientUsecase is EmbedUsecase
            else -> false
        }

    private fun handlePersistedAudioPlaybackSpeed() {
        // This reads the player's current src rather than the source passed to
        // handlePlaybackOptions. The stored speed is copied only for podcast, article-audio and
        // Omny sources.
        if (playerManager.src.isPlaybackSpeedSupported()) {
            playerManager.playbackSpeed = audioPlaybackSpeedRepository.speed
        }
    }

    /**
     * The when has no else branch, so a new AmaliaMediaSource subtype will not compile until it is
     * listed here.
     */
    private fun AmaliaMediaSource?.isPlaybackSpeedSupported() =
        when (this) {
            is MyChannelsPodcastMediaSource -> true
            is ArticleAudioMediaSource -> true
            is OmnyMediaSource -> true
            is RadioMediaSource,
            is GameAdMediaSource,
            is UrlAdMediaSource,
            is MyChannelsMediaSource,
            is ProductionMediaSource,
            is UrlMediaSource,
            null,
            -> false
        }
}

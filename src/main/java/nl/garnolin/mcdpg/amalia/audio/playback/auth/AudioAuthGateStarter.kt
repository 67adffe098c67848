/*
 * Gates the start of audio playback behind an authorization check. playAudioContent either plays
 * directly when content is already prepared, or maps the player's audio source to auth content and
 * asks MCDPGAuthProvider whether it may play. Every path ends in one callback: it plays on
 * Allowed, does nothing on NotAllowed and sends Failure exceptions to the monitor, then clears the
 * isStarting guard and calls onFinished.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalArgumentException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource

class AudioAuthGateStarter internal constructor(
    private val authProvider: MCDPGAuthProvider,
    private val authContentMapper: nl.garnolin.mcdpg.amalia.audio.playback.auth.AuthAudioContentMapper,
    private val monitor: Monitor,
) {

    /**
     * Set at the start of playAudioContent and cleared only inside the response callback, so it
     * stays true until that callback runs.
     */
    private var isStarting = false

    suspend fun playAudioContent(
        playerManager: PlayerManager,
        onFinished: () -> Unit,
    ) {
        // A second call made while a check is pending returns at once, and its onFinished is never
        // called.
        if (isStarting) return
        isStarting = true

        val callback = createAllowedToPlayCallback(playerManager, onFinished)
        // Already-prepared content skips the check but still goes through the callback, so
        // playback starts, the guard is reset and onFinished runs.
        if (shouldSkipAuthCheck(playerManager)) {
            callback.invoke(MCDPGAuthProviderResponse.Success.Allowed)
            return
        }

        val audioMediaSource = getAudioMediaSource(playerManager)
        // A missing or non-audio source is reported as a Failure through the callback rather than
        // thrown, so the monitor sees it and the guard is released.
        if (audioMediaSource == null) {
            val exception = AmaliaIllegalArgumentException("MediaSource is not set or not a valid [AudioAmaliaMediaSource]")
            callback.invoke(MCDPGAuthProviderResponse.Failure(exception))
            return
        }

        // The mapper returns null for article audio, or for podcast sources without an episode id.
        val content = authContentMapper.from(audioMediaSource) ?: run {
            val exception = AmaliaIllegalStateException("AuthContent could not being created. Id or type might be invalid.")
            callback.invoke(MCDPGAuthProviderResponse.Failure(exception))
            return
        }

        // From here the provider's onResponse is what plays the content, resets isStarting and
        // calls onFinished.
        authProvider.isAllowedToPlay(content = content, onResponse = callback)
    }

    private fun createAllowedToPlayCallback(
        playerManager: PlayerManager,
        onFinished: () -> Unit,
    ): (MCDPGAuthProviderResponse) -> Unit = { authProviderResponse ->
        when (authProviderResponse) {
            MCDPGAuthProviderResponse.Success.Allowed -> playerManager.play()
            MCDPGAuthProviderResponse.Success.NotAllowed -> {
                // Intentionally left blank
            }
            is MCDPGAuthProviderResponse.Failure -> monitor.sendException(authProviderResponse.exception)
        }

        isStarting = false
        onFinished()
    }

    private fun getAudioMediaSource(playerManager: PlayerManager) =
        playerManager.src as? AudioAmaliaMediaSource

    private fun shouldSkipAuthCheck(playerManager: PlayerManager): Boolean {
        // Content that is already prepared is treated as already authorized.
        val isPlaybackAlreadyPrepared = playerManager.contentState.isPrepared
        return isPlaybackAlreadyPrepared
    }
}

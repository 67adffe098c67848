/*
 * Decides whether the player's current source may play, and starts playback when the auth provider
 * allows it. playVideo blocks overlapping starts with isStarting. It resolves the content id and
 * then the auth content type from the player's source, and passes a callback to the provider. That
 * callback plays on Allowed, reports failures to the monitor and clears isStarting.
 * checkIsAllowedToAutoPlay performs the same lookups through peekIsAllowedToPlay and returns a
 * plain Boolean instead.
 */
package nl.garnolin.mcdpg.amalia.video.ui.auth

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse.Failure
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse.Success
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalArgumentException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.authLevel
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

class VideoAuthGateStarter(
    private val authProvider: MCDPGAuthProvider,
    private val monitor: Monitor
) {
    /**
     * Set true when playVideo starts and cleared only inside the callback from
     * createAllowedToPlayCallback, so every playVideo path must end by invoking that callback
     * before another start is accepted.
     */
    private var isStarting = false

    /**
     * Only a VideoAmaliaMediaSource is mapped: its authLevel name picks Free, Authenticated or
     * Subscribed, each wrapping contentId. Any other source type yields null.
     */
    private fun getAuthContentType(src: AmaliaMediaSource, contentId: String): MCDPGAuthContent? =
        when (src) {
            is VideoAmaliaMediaSource -> when (AuthLevel.fromName(src.authLevel)) {
                is AuthLevel.Free -> MCDPGVideoAuthContent.Free(contentId)
                is AuthLevel.Auth -> MCDPGVideoAuthContent.Authenticated(contentId)
                is AuthLevel.Subscribed -> MCDPGVideoAuthContent.Subscribed(contentId)
            }

            else -> null
        }

    /**
     * Returns null when there is no source or it is not a video source. In that case it reports
     * the exception and, if a callback is given, delivers a Failure so the caller's start state is
     * reset.
     */
    private fun getCurrentSourceAuthContentType(
        contentManager: PlayerManager,
        contentId: String,
        onResponse: ((MCDPGAuthProviderResponse) -> Unit)? = null
    ): MCDPGAuthContent? = contentManager.src?.let { getAuthContentType(it, contentId) }
        ?: run {
            val exception = AmaliaIllegalArgumentException("Content type is not available")
            monitor.sendException(exception)
            onResponse?.invoke(MCDPGAuthProviderResponse.Failure(exception))
            null
        }

    private fun getCurrentSourceContentId(
        contentManager: PlayerManager,
        onResponse: ((MCDPGAuthProviderResponse) -> Unit)? = null
    ): String? = contentManager.src?.resolvedContentId
        ?: run {
            val exception = AmaliaIllegalArgumentException("Content ID is not available")
            monitor.sendException(exception)
            onResponse?.invoke(MCDPGAuthProviderResponse.Failure(exception))
            null
        }

    /**
     * Does not touch isStarting. A missing id or type gives false, and those cases were already
     * reported by the helpers.
     */
    suspend fun checkIsAllowedToAutoPlay(manager: PlayerManager): Boolean {
        val contentId = getCurrentSourceContentId(manager) ?: return false
        val authContentType = getCurrentSourceAuthContentType(manager, contentId) ?: return false

        return when (val response = authProvider.peekIsAllowedToPlay(authContentType)) {
            Success.Allowed -> true
            Success.NotAllowed -> false
            is Failure -> {
                monitor.sendException(response.exception)
                false
            }
        }
    }

    suspend fun playVideo(manager: PlayerManager) {
        if (isStarting) {
            return
        }
        isStarting = true
        val onResponse = createAllowedToPlayCallback(manager)
        // Content that is already prepared bypasses the provider. Passing Allowed straight to the
        // callback both plays and clears isStarting.
        if (shouldSkipAuthorisationCheck(manager)) {
            onResponse(Success.Allowed)
            return
        }
        // On null the helper has already invoked onResponse with a Failure, so returning here
        // still leaves isStarting false.
        val contentId = getCurrentSourceContentId(manager, onResponse) ?: return
        val authContentType = getCurrentSourceAuthContentType(manager, contentId, onResponse)
            ?: return

        authProvider.isAllowedToPlay(authContentType, onResponse)
    }

    private fun createAllowedToPlayCallback(manager: PlayerManager): (MCDPGAuthProviderResponse) -> Unit =
        { response: MCDPGAuthProviderResponse ->
            when (response) {
                // Any response other than Allowed leaves playback untouched; NotAllowed is
                // deliberately a no-op.
                Success.Allowed -> manager.play()
                Success.NotAllowed -> {
                    // not handled
                }

                is Failure -> monitor.sendException(response.exception)
            }
            isStarting = false
        }

    /**
     * Being prepared is the only condition that skips the authorisation check.
     */
    private fun shouldSkipAuthorisationCheck(manager: PlayerManager): Boolean =
        manager.contentState.isPrepared
}

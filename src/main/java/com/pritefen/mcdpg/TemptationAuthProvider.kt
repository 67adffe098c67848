package com.pritefen.mcdpg

import app.temptation.paywall.PaywallBundle
import app.temptation.paywall.PaywallResolver
import app.temptation.paywall.TemptationViewModelResult
import com.pellatix.temptationsdk.data.model.ContentType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGGameAuthContent
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse

/**
 * Answers the media SDK's auth gates with the Temptation paywall: content may be played unless
 * the paywall service returns a paywall to show for it. A refused play request publishes that
 * paywall in [stateFlow], which MainViewModel hands to MainActivity to show, until [clear].
 */
class TemptationAuthProvider(
    private val paywallResolver: PaywallResolver,
) : MCDPGAuthProvider {

    /** The paywall to show for the last refused play request, or none. */
    data class State(val temptationView: TemptationViewModelResult? = null)

    private val state = MutableStateFlow(State())

    val stateFlow: StateFlow<State> = state.asStateFlow()

    /** Drops the published paywall (the session was reset). */
    fun clear() {
        state.value = State()
    }

    override suspend fun isAllowedToPlay(
        content: MCDPGAuthContent,
        onResponse: (MCDPGAuthProviderResponse) -> Unit,
    ) {
        val result = resolve(content)
        result.paywall?.toTemptationView()?.let { view -> state.value = State(view) }
        onResponse(result.response)
    }

    override suspend fun peekIsAllowedToPlay(content: MCDPGAuthContent): MCDPGAuthProviderResponse =
        resolve(content).response

    private class Check(val response: MCDPGAuthProviderResponse, val paywall: PaywallBundle? = null)

    private suspend fun resolve(content: MCDPGAuthContent): Check =
        if (content is MCDPGVideoAuthContent.Free) {
            Check(MCDPGAuthProviderResponse.Success.Allowed)
        } else try {
            val paywalls = paywallResolver
                .resolvePaywalls(content.contentId, ZONE_ID, content.toTemptationContentType())
                .first()
            val paywall = paywalls.firstOrNull { it.showPaywall }
            if (paywall != null) {
                Check(MCDPGAuthProviderResponse.Success.NotAllowed, paywall)
            } else {
                Check(MCDPGAuthProviderResponse.Success.Allowed)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Check(MCDPGAuthProviderResponse.Failure(e))
        }

    private fun PaywallBundle.toTemptationView(): TemptationViewModelResult? {
        return TemptationViewModelResult(
            view = payWallView ?: return null,
            position = paywallPosition ?: return null,
            reduced = reducedContent
        )
    }

    private fun MCDPGAuthContent.toTemptationContentType(): ContentType? = when (this) {
        is MCDPGGameAuthContent, is MCDPGGamePublicationAuthContent -> ContentType.GAME_PUBLICATION
        is MCDPGAudioAuthContent.Podcast -> ContentType.PODCAST_EPISODE
        is MCDPGVideoAuthContent -> ContentType.VIDEO
        else -> null
    }

    private companion object {
        /**
         * The app's paywall zone, the same one the article screens resolve against.
         */
        const val ZONE_ID = "zurich"
    }
}

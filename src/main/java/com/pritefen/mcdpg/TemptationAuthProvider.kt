package com.pritefen.mcdpg

import app.temptation.paywall.PaywallResolver
import com.pellatix.temptationsdk.data.model.ContentType
import kotlinx.coroutines.CancellationException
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
 * the paywall service returns a paywall to show for it.
 */
class TemptationAuthProvider(
    private val paywallResolver: PaywallResolver,
) : MCDPGAuthProvider {

    override suspend fun isAllowedToPlay(
        content: MCDPGAuthContent,
        onResponse: (MCDPGAuthProviderResponse) -> Unit,
    ) {
        onResponse(peekIsAllowedToPlay(content))
    }

    override suspend fun peekIsAllowedToPlay(content: MCDPGAuthContent): MCDPGAuthProviderResponse =
        if (content is MCDPGVideoAuthContent.Free) {
            MCDPGAuthProviderResponse.Success.Allowed
        } else try {
            val paywalls = paywallResolver
                .resolvePaywalls(content.contentId, ZONE_ID, content.toTemptationContentType())
                .first()
            if (paywalls.any { it.showPaywall }) {
                MCDPGAuthProviderResponse.Success.NotAllowed
            } else {
                MCDPGAuthProviderResponse.Success.Allowed
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            MCDPGAuthProviderResponse.Failure(e)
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

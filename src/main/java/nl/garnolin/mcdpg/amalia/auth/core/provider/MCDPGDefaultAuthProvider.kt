/*
 * Grants playback for all content: isAllowedToPlay calls onResponse with Allowed at once, and
 * peekIsAllowedToPlay returns Allowed, without reading the content.
 */
package nl.garnolin.mcdpg.amalia.auth.core.provider

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

class MCDPGDefaultAuthProvider : MCDPGAuthProvider {

    override suspend fun isAllowedToPlay(
        content: MCDPGAuthContent,
        onResponse: (MCDPGAuthProviderResponse) -> Unit,
    ) = onResponse(MCDPGAuthProviderResponse.Success.Allowed)

    override suspend fun peekIsAllowedToPlay(content: MCDPGAuthContent): MCDPGAuthProviderResponse =
        MCDPGAuthProviderResponse.Success.Allowed
}

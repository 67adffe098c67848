package nl.garnolin.mcdpg.amalia.auth.core.provider

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent

/**
 * You need to implement your own AuthProvider for each AuthGate implementation.
 */
interface MCDPGAuthProvider {
    /**
     * This method will be called by AuthGate whenever it needs to know if a user should be able
     * to play a certain content. The result is delivered through [onResponse].
     */
    suspend fun isAllowedToPlay(
        content: MCDPGAuthContent,
        onResponse: (MCDPGAuthProviderResponse) -> Unit,
    )

    /**
     * Can be called whenever the authentication state needs to be checked.
     */
    suspend fun peekIsAllowedToPlay(content: MCDPGAuthContent): MCDPGAuthProviderResponse
}

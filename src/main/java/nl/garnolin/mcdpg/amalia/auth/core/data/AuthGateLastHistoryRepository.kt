package nl.garnolin.mcdpg.amalia.auth.core.data

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse

/**
 * Repository to store and retrieve last history data
 */
internal class AuthGateLastHistoryRepository {

    /**
     * This is held in memory only and keeps one response per key.
     */
    private val history = mutableMapOf<String, MCDPGAuthProviderResponse>()

    /**
     * The key pairs the runtime class name with contentId, so different content types sharing an
     * id keep separate entries.
     */
    private fun MCDPGAuthContent.toKey(): String = this::class.java.simpleName + ":" + contentId

    /**
     * Get the last response for a content type
     * @return the last response for a content type
     */
    fun get(contentType: MCDPGAuthContent): MCDPGAuthProviderResponse? {
        val key = contentType.toKey()
        return history[key]
    }

    /**
     * Set the last response for a content type
     * @param contentType the content type
     * @param response the response
     */
    fun set(contentType: MCDPGAuthContent, response: MCDPGAuthProviderResponse) {
        val key = contentType.toKey()
        // This replaces any earlier response stored for the same key.
        history[key] = response
    }
}

package nl.garnolin.mcdpg.amalia.auth.core.provider

/**
 * Sealed interface to be returned in [MCDPGAuthProvider.isAllowedToPlay]
 */
sealed interface MCDPGAuthProviderResponse {

    /**
     * Class you return in [MCDPGAuthProvider.isAllowedToPlay] when the call was successful
     */
    enum class Success : MCDPGAuthProviderResponse {
        /**
         * NotAllowed is still a Success, meaning the check completed. Errors use Failure instead.
         */
        Allowed,
        NotAllowed,
    }

    /**
     * In case of an error, you can return this to AuthGate.
     */
    data class Failure(val exception: Throwable) : MCDPGAuthProviderResponse
}

/*
 * Outcome of a login without user interaction: a Success with three tokens, or one of four Failure
 * kinds, each of which sets its own error code.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface NonInteractiveLoginResult {

    /**
     * Here idToken comes first, unlike the other Success types, so positional construction must
     * follow this order.
     */
    data class Success(
        val idToken: String,
        val accessToken: String,
        val refreshToken: String,
    ) : NonInteractiveLoginResult

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        val exception: Exception?,
    ) : NonInteractiveLoginResult {

        class NetworkFailure(exception: Exception) :
            Failure(errorCode = OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        class NoSessionException(message: String) :
            Failure(errorCode = OidcErrorCode.NOT_LOGGED_IN, message, null)

        class UnknownException(message: String, e: Exception?) :
            Failure(errorCode = OidcErrorCode.UNKNOWN_ERROR, message, e)

        /**
         * Prefixes the given message, so "denied" becomes "Failed to exchange code for token:
         * denied".
         */
        class TokenExchangeFailedException(message: String, e: Exception?) :
            Failure(
                errorCode = OidcErrorCode.TOKEN_EXCHANGE_FAILED,
                "Failed to exchange code for token: $message",
                e,
            )
    }
}

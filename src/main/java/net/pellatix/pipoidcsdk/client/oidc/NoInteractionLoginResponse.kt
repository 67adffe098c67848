/*
 * Result of a login attempt made without user interaction: Success holds the authorization code,
 * and each Failure subtype supplies a fixed OidcErrorCode.
 */
package net.pellatix.pipoidcsdk.client.oidc

sealed interface NoInteractionLoginResponse {

    data class Success(val code: String) : NoInteractionLoginResponse

    sealed class Failure(
        open val error: OidcErrorCode,
        open val errorDescription: String,
        open val exception: Exception?,
    ) : NoInteractionLoginResponse {

        data class UnknownException(val message: String, override val exception: Exception?) :
            Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)

        data class NetworkFailure(override val exception: Exception) :
            Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        /**
         * Carries only the description, and its exception is always null.
         */
        data class NoSessionException(override val errorDescription: String) :
            Failure(OidcErrorCode.LOGIN_REQUIRED, errorDescription, null)
    }
}

/*
 * Outcome of a code exchange: a Success with three token strings, or a Failure with an error code,
 * a message and an optional cause.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface CodeExchangeResult {

    data class Success(
        val accessToken: String,
        val refreshToken: String,
        val idToken: String,
    ) : CodeExchangeResult

    sealed class Failure(
        open val errorCode: OidcErrorCode,
        open val message: String,
        open val exception: Exception?,
    ) : CodeExchangeResult {

        /**
         * Overrides exception as non-null, so a caller holding this subtype reads the cause
         * without a null check.
         */
        class NetworkFailure(override val exception: Exception) :
            Failure(errorCode = OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        class UnknownException(message: String, e: Exception?) :
            Failure(errorCode = OidcErrorCode.UNKNOWN_ERROR, message, e)
    }
}

/*
 * Logout outcome: the Success singleton, or a Failure with an error code, a message and an
 * optional cause.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed class LogoutResult() {
    object Success : LogoutResult()

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        val exception: Exception?,
    ) : LogoutResult() {

        class UnknownException(
            message: String,
            e: Exception?,
        ) : Failure(errorCode = OidcErrorCode.UNKNOWN_ERROR, message, e)

        /**
         * The exception parameter is passed up without becoming its own property, so exception
         * stays typed as nullable here.
         */
        class NetworkFailure(exception: Exception) :
            Failure(errorCode = OidcErrorCode.NO_NETWORK, "Network connection failure", exception)
    }
}

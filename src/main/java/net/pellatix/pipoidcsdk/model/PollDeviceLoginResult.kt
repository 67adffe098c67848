/*
 * Models the outcome of polling a device login: Success holds the three tokens, while each Failure
 * subclass fixes an OidcErrorCode and message and may wrap the causing exception. As both levels
 * are sealed, a when over the subtypes can be exhaustive.
 */
package net.pellatix.pipoidcsdk.model

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface PollDeviceLoginResult {
    data class Success(
        val accessToken: String,
        val refreshToken: String,
        val idToken: String
    ) : PollDeviceLoginResult

    sealed class Failure(val errorCode: OidcErrorCode, val message: String, open val exception: Exception?) : PollDeviceLoginResult {
        class AccessDenied : Failure(
            errorCode = OidcErrorCode.DEVICE_FLOW_TOKEN_ACCESS_DENIED,
            message = "Access denied",
            exception = null
        )

        class ExpiredToken : Failure(
            errorCode = OidcErrorCode.DEVICE_FLOW_USER_CODE_EXPIRED,
            message = "Expired Token",
            exception = null
        )

        /**
         * Overrides exception as non-null, so code holding a NetworkFailure reads the cause
         * without a null check.
         */
        class NetworkFailure(override val exception: Exception) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception
        )

        class UnknownException(message: String, e: Exception?) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = message,
            exception = e
        )
    }
}

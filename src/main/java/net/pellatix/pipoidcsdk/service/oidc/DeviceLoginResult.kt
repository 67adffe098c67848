/*
 * Outcome of one device login step, in three branches: Success with tokens, Continue for the two
 * cases that are neither success nor failure, or Failure with an error code, a message and an
 * optional cause. A when over the sealed types covers every case.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface DeviceLoginResult {

    data class Success(
        val accessToken: String,
        val refreshToken: String,
        val idToken: String,
    ) : DeviceLoginResult

    sealed interface Continue : DeviceLoginResult {
        object AuthorizationPending : Continue
        object SlowDown : Continue
    }

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        open val exception: Exception?,
    ) : DeviceLoginResult {

        /**
         * Declared as a class, not an object, so each instance is distinct; match it with an is
         * check rather than with equality.
         */
        class ExpiredToken :
            Failure(
                errorCode = OidcErrorCode.DEVICE_FLOW_USER_CODE_EXPIRED,
                message = "Expired Token",
                null,
            )

        class AccessDenied :
            Failure(
                errorCode = OidcErrorCode.DEVICE_FLOW_TOKEN_ACCESS_DENIED,
                "Access denied",
                null,
            )

        class NetworkFailure(override val exception: Exception) :
            Failure(errorCode = OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        class UnknownException(message: String, e: Exception?) :
            Failure(errorCode = OidcErrorCode.UNKNOWN_ERROR, message, e)
    }
}

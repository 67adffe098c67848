/*
 * Models each outcome of one device-flow token poll. Success holds the decoded tokens. Each
 * Failure subtype maps a result to an OidcErrorCode with a message and an optional cause.
 * DeviceContinue groups the stateless AuthorizationPending and SlowDown objects.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A result envelope for an OAuth2 Device Polling operation.
 */
sealed interface DevicePollResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "refresh_token") val refreshToken: String,
        @Json(name = "id_token") val idToken: String
    ) : DevicePollResponse

    /**
     * ExpiredToken and AccessDenied carry no exception, while NetworkFailure requires one.
     */
    sealed class Failure(val errorCode: OidcErrorCode, val message: String, open val exception: Exception?) :
        DevicePollResponse {
        class ExpiredToken : Failure(
            errorCode = OidcErrorCode.DEVICE_FLOW_USER_CODE_EXPIRED,
            message = "Expired Token",
            exception = null
        )

        class AccessDenied : Failure(
            errorCode = OidcErrorCode.DEVICE_FLOW_TOKEN_ACCESS_DENIED,
            message = "Access denied",
            exception = null
        )

        class NetworkFailure(override val exception: Exception) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception
        )

        class UnknownException(message: String, exception: Exception?) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = message,
            exception = exception
        )
    }

    sealed interface DeviceContinue : DevicePollResponse {
        /**
         * These are singleton objects, so callers can compare them by identity or match them with
         * is.
         */
        object AuthorizationPending : DeviceContinue

        object SlowDown : DeviceContinue
    }
}

/*
 * Models the result of starting a device login: either a Success parsed from JSON with the
 * verification URIs, codes, polling interval and expiry, or one of three Failure cases that each
 * carry an OidcErrorCode, a description and an optional exception. Because both levels are sealed,
 * a when over the result can cover every case.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface StartDeviceLoginResponse {

    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "verification_uri_complete")
        val verificationUriComplete: String,
        @Json(name = "verification_uri")
        val verificationUri: String,
        @Json(name = "user_code")
        val userCode: String,
        @Json(name = "device_code")
        val deviceCode: String,
        val interval: Int,
        @Json(name = "expires_in")
        val expiresIn: Int,
    ) : StartDeviceLoginResponse

    sealed class Failure(
        open val error: OidcErrorCode,
        open val errorDescription: String,
        open val exception: Exception?,
    ) : StartDeviceLoginResponse {

        /**
         * No exception is attached here, and the description embeds the rejected clientId.
         */
        data class InvalidClientId(
            val clientId: String,
        ) : Failure(
            error = OidcErrorCode.INVALID_CLIENT_ID,
            errorDescription = "Invalid clientId: $clientId",
            exception = null,
        )

        /**
         * The non-null exception is exposed through the override and also passed to the Failure
         * base, so this case always has a cause.
         */
        data class NetworkFailure(
            override val exception: Exception,
        ) : Failure(
            error = OidcErrorCode.NO_NETWORK,
            errorDescription = "Network connection failure",
            exception = exception,
        )

        data class UnknownException(
            val message: String,
            override val exception: Exception?,
        ) : Failure(
            error = OidcErrorCode.UNKNOWN_ERROR,
            errorDescription = message,
            exception = exception,
        )
    }
}

/*
 * Models the outcome of exchanging an authorization code for tokens. Success is decoded from JSON
 * whose token fields are named in snake_case. Each Failure subtype carries an OidcErrorCode, a
 * message and an optional cause.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A result envelope for an OAuth2 Code Exchange operation.
 */
sealed interface CodeExchangeResponse {
    @JsonClass(generateAdapter = true)
    data class Success(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "refresh_token") val refreshToken: String,
        @Json(name = "id_token") val idToken: String
    ) : CodeExchangeResponse

    sealed class Failure(open val errorCode: OidcErrorCode, open val message: String, open val exception: Exception?) :
        CodeExchangeResponse {
        /**
         * Fixed to NO_NETWORK with a preset message; unlike UnknownException, the exception is
         * required here.
         */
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
}

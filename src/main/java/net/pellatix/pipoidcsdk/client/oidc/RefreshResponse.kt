/*
 * Models a token refresh result as either Success, holding both tokens read from JSON by a Moshi
 * adapter, or a Failure subclass that fixes its OidcErrorCode and message. Only NetworkFailure and
 * UnknownException can carry an exception; the four protocol failures pass null.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface RefreshResponse {
    @JsonClass(generateAdapter = true)
    data class Success(@Json(name="access_token") val accessToken: String, @Json(name="refresh_token") val refreshToken: String): RefreshResponse

    /**
     * exception is open so that NetworkFailure can override it as non-null.
     */
    sealed class Failure(val errorCode: OidcErrorCode, val message: String, open val exception: Exception?): RefreshResponse {
        /**
         * The caller's text is appended to a fixed prefix, so "expired" gives "Failed token call
         * due to invalid_grant: expired".
         */
        class InvalidGrantException(message: String): Failure(OidcErrorCode.INVALID_GRANT, "Failed token call due to invalid_grant: $message", null)
        class InvalidClientException(message: String): Failure(OidcErrorCode.INVALID_CLIENT_ID, "Client authentication failed: $message", null)
        class UnauthorizedClientException(message: String): Failure(OidcErrorCode.UNAUTHORIZED_CLIENT, "This clientId is not authorized to use this authorization grant type: $message", null)
        class InvalidRequestException(message: String): Failure(OidcErrorCode.INVALID_REQUEST, "Failed token call due to invalid_request: $message", null)

        class NetworkFailure(override val exception: Exception): Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)
        class UnknownException(message: String, e: Exception?): Failure(OidcErrorCode.UNKNOWN_ERROR, message, e)
    }
}

/*
 * Models a token refresh outcome as either the new access and refresh token pair or one of six
 * failure kinds, each tagged with an OidcErrorCode for callers to branch on.
 */
package net.pellatix.pipoidcsdk.service.oidc

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface RefreshResult {
    data class Success(val accessToken: String, val refreshToken: String) : RefreshResult

    /**
     * Every failure exposes errorCode, message and exception. Only NetworkFailure and
     * UnknownException carry an exception; the four OAuth error kinds pass null.
     */
    sealed class Failure(val errorCode: OidcErrorCode, val message: String, val exception: Exception?) : RefreshResult {
        /**
         * Server text is appended to a fixed prefix, so InvalidRequestException("bad scope")
         * yields "Failed token call due to invalid_request: bad scope".
         */
        class InvalidRequestException(exceptionMessage: String) : Failure(
            OidcErrorCode.INVALID_REQUEST,
            "Failed token call due to invalid_request: $exceptionMessage", null,
        )
        class UnauthorizedClientException(exceptionMessage: String) : Failure(
            OidcErrorCode.UNAUTHORIZED_CLIENT,
            "This clientId is not authorized to use this authorization grant type: $exceptionMessage", null,
        )
        class InvalidClientException(exceptionMessage: String) : Failure(OidcErrorCode.INVALID_CLIENT_ID, "Client authentication failed: $exceptionMessage", null)
        class InvalidGrantException(exceptionMessage: String) : Failure(OidcErrorCode.INVALID_GRANT, "Failed token call due to invalid_grant: $exceptionMessage", null)
        class NetworkFailure(exception: Exception) : Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)
        /**
         * The message is used exactly as given, with no prefix, unlike the four OAuth error kinds
         * above.
         */
        class UnknownException(exceptionMessage: String, exception: Exception?) : Failure(OidcErrorCode.UNKNOWN_ERROR, exceptionMessage, exception)
    }
}

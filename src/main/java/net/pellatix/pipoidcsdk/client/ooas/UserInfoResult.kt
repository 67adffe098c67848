/*
 * Outcome of a user-info request. Success carries the UserInfo, and each Failure pairs an
 * OidcErrorCode with a message and an optional cause.
 */
package net.pellatix.pipoidcsdk.client.ooas

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.UserInfo

sealed class UserInfoResult {
    class Success(
        val userInfo: UserInfo
    ) : UserInfoResult()

    /**
     * Sealed, so a when over Failure can cover NetworkFailure and UnknownException exhaustively.
     */
    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String,
        val exception: Exception?
    ) : UserInfoResult() {

        class NetworkFailure(
            exception: Exception
        ) : Failure(OidcErrorCode.NO_NETWORK, "Network connection failure", exception)

        class UnknownException(
            message: String,
            exception: Exception?
        ) : Failure(OidcErrorCode.UNKNOWN_ERROR, message, exception)

    }
}

/*
 * Models a login outcome as a sealed hierarchy: either a Success holding the id, access and
 * refresh tokens, or one of several Failure subclasses, each fixing an OidcErrorCode and a message
 * and optionally wrapping the exception that caused it. Because both levels are sealed, a when
 * over the subtypes can be exhaustive.
 */
package net.pellatix.pipoidcsdk.model

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult

sealed interface LoginResult {
    data class Success(
        val idToken: String,
        val accessToken: String,
        val refreshToken: String,
    ) : LoginResult {
        /**
         * Converts a NonInteractiveLoginResult.Success into this type by copying its three tokens
         * field for field.
         */
        constructor(nonInteractiveLoginResult: NonInteractiveLoginResult.Success) : this(
            idToken = nonInteractiveLoginResult.idToken,
            accessToken = nonInteractiveLoginResult.accessToken,
            refreshToken = nonInteractiveLoginResult.refreshToken,
        )
    }

    /**
     * Subclasses are plain classes without equals overrides, so two failures compare by identity;
     * test them with is, not ==.
     */
    sealed class Failure(val errorCode: OidcErrorCode, val message: String, val exception: Exception?) : LoginResult {
        class LoginCanceled : Failure(
            errorCode = OidcErrorCode.LOGIN_CANCELED,
            message = "User canceled the login",
            exception = null
        )

        class NoRegistrationAllowed : Failure(
            errorCode = OidcErrorCode.ACCOUNT_REGISTRATION_NOT_ALLOWED,
            message = "Account registration is not allowed for your clientId",
            exception = null
        )

        class NoInternet : Failure(
            errorCode = OidcErrorCode.NO_INTERNET,
            message = "No internet",
            exception = null
        )

        class NetworkFailure(exception: Exception) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception
        )

        /**
         * Reported as UNKNOWN_ERROR; only its fixed message and wrapped exception set it apart
         * from UnknownException.
         */
        class ExternalUrlException(exception: Exception) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = "Error in opening external url out of the loginWebView",
            exception = exception
        )

        class UnknownException(message: String, e: Exception?) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = message,
            exception = e
        )

        class TokenExchangeFailedException(message: String, e: Exception?) : Failure(
            errorCode = OidcErrorCode.TOKEN_EXCHANGE_FAILED,
            message = "Failed to exchange code for token: $message",
            exception = e
        )

        class LoginRequired(message: String) : Failure(
            errorCode = OidcErrorCode.NOT_LOGGED_IN,
            message = "User has no existing session and login was nonInteractive: $message",
            exception = null
        )
    }
}

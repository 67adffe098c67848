/*
 * Wraps an OIDC REST client so that each login, token and logout call returns a service-level
 * result, mapping every client response subclass onto a matching result type and adding local side
 * effects. The state shared across methods is the SSO session store. A successful code exchange
 * adds a session, and a successful refresh adds one only when none exists for the new access
 * token. A successful logout removes the session for its token, and a no-session reply to a
 * non-interactive login removes the passed session. Non-interactive login chains into the code
 * exchange, so it inherits that method's analytics event, backoff reset and session storage.
 */
package net.pellatix.pipoidcsdk.service.oidc

import android.util.Log

import java.io.IOException
import java.util.HashMap

import net.pellatix.pipoidcsdk.client.oidc.CodeExchangeResponse
import net.pellatix.pipoidcsdk.client.oidc.DevicePollResponse
import net.pellatix.pipoidcsdk.client.oidc.LogoutResponse
import net.pellatix.pipoidcsdk.client.oidc.NoInteractionLoginResponse
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.client.oidc.RefreshResponse
import net.pellatix.pipoidcsdk.client.oidc.StartDeviceLoginResponse
import net.pellatix.pipoidcsdk.client.ooas.OoasClient
import net.pellatix.pipoidcsdk.client.ooas.UserInfoResult
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.JwtTokenParser
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.TokenResponseException

/**
 * clientId is used both for the analytics login event and to build the callback URI of
 * non-interactive login. The user-info client and JWT parser are not injected; syncSsoSession
 * creates them on each call.
 */
class OidcService(
    private val clientId: String,
    private val oidcClient: OidcRestClient,
    private val ssoSessionService: SsoSessionService,
    private val ssoBackoffManager: SsoBackoffManager,
    private val analyticsService: AnalyticsService,
) {

    companion object {
        private const val APP_TO_APP_SESSION_ID_QUERY_PARAM = "app-to-app-sessionid"
    }

    // When no session is stored yet for the refreshed access token, fetch the user info
    // and store a session for it.
    private fun syncSsoSession(refreshResponseSuccess: RefreshResponse.Success) {
        if (ssoSessionService.getSsoSessionForToken(refreshResponseSuccess.accessToken) == null) {
            val ooasClient = OoasClient()
            val userInfo = ooasClient.getUserInfo(refreshResponseSuccess.accessToken)
            if (userInfo is UserInfoResult.Success) {
                // The session id is parsed from the refreshed access token, so the stored entry is
                // tied to that token rather than to the previous one.
                val sessionId = JwtTokenParser().getSessionIdFromToken(refreshResponseSuccess.accessToken)
                ssoSessionService.addSession(sessionId, userInfo)
            } else {
                // The refresh itself still counts as successful; only the session entry is
                // skipped, and the failed user-info result is logged.
                Log.e("PIPOIDC_MODULE", "Unable to store refresh result in session because no email could be retrieved $userInfo")
            }
        }
    }

    fun exchangeCodeForTokens(
        code: String, codeVerifier: String, redirectUri: String,
    ): CodeExchangeResult {
        // Under PKCE the verifier must belong to the challenge sent on the authorization request,
        // and the redirect URI must match the one sent there; nonInteractiveLogin keeps both in
        // step.
        val exchangeTokenResult = oidcClient.exchangeCodeForTokens(code, codeVerifier, redirectUri)
        return when (exchangeTokenResult) {
            is CodeExchangeResponse.Success -> {
                // On success, side effects run before the result is built: the login event is
                // published, SSO backoff is cleared, then a session is stored from the access and
                // ID tokens.
                analyticsService.publishLoginTypeEvent(exchangeTokenResult, clientId)
                ssoBackoffManager.resetSsoBackoff()
                ssoSessionService.addSession(exchangeTokenResult.accessToken, exchangeTokenResult.idToken)
                CodeExchangeResult.Success(
                    exchangeTokenResult.accessToken,
                    exchangeTokenResult.refreshToken,
                    exchangeTokenResult.idToken,
                )
            }
            is CodeExchangeResponse.Failure.NetworkFailure -> {
                // Neither failure branch touches state: backoff is not reset and no session is
                // added.
                CodeExchangeResult.Failure.NetworkFailure(exchangeTokenResult.exception)
            }
            is CodeExchangeResponse.Failure.UnknownException -> CodeExchangeResult.Failure.UnknownException(
                exchangeTokenResult.message,
                exchangeTokenResult.exception,
            )
        }
    }

    fun loginPipSession(pipSession: PipSession): NonInteractiveLoginResult {
        val queryParameters = HashMap<String, String>()
        queryParameters[APP_TO_APP_SESSION_ID_QUERY_PARAM] = pipSession.sessionId
        return nonInteractiveLogin(queryParameters, HashMap(), pipSession)
    }

    fun logout(accessToken: String): LogoutResult {
        val logoutResponse = oidcClient.logout(accessToken)
        return when (logoutResponse) {
            is LogoutResponse.Success -> {
                // The local session is removed only after the server confirms. On either failure
                // it stays in the store, so a retried logout can still find it.
                ssoSessionService.removeSsoSessionForToken(accessToken)
                LogoutResult.Success
            }
            is LogoutResponse.Failure.NetworkFailure -> {
                LogoutResult.Failure.NetworkFailure(logoutResponse.exception)
            }
            is LogoutResponse.Failure.UnknownException -> LogoutResult.Failure.UnknownException(
                logoutResponse.message,
                logoutResponse.exception,
            )
        }
    }

    fun nonInteractiveLogin(
        additionalQueryParameters: HashMap<String, String>,
        additionalHeaders: HashMap<String, String>,
        session: PipSession?,
    ): NonInteractiveLoginResult {
        // The PKCE pair is created per call. Its challenge goes to the authorization request and
        // its verifier to the exchange below, so both steps must use this same instance.
        val pkceData = PkceData()
        // The try covers building the callback URI, the authorization call and the nested code
        // exchange. Thrown exceptions are turned into failure results rather than propagated.
        return try {
            val callbackUri = CallbackUri(clientId)

            val nonInteractiveLoginResponse = oidcClient.nonInteractiveLogin(
                pkceData.challenge,
                additionalQueryParameters,
                additionalHeaders,
                callbackUri,
            )
            when (nonInteractiveLoginResponse) {
                is NoInteractionLoginResponse.Success -> {
                    // Passing callbackUri.toString() as the redirect URI keeps it identical to the
                    // URI sent on the authorization call.
                    when (val exchangeResponse = exchangeCodeForTokens(
                        nonInteractiveLoginResponse.code,
                        pkceData.verifier,
                        callbackUri.toString(),
                    )) {
                        is CodeExchangeResult.Success -> {
                            NonInteractiveLoginResult.Success(
                                exchangeResponse.idToken,
                                exchangeResponse.accessToken,
                                exchangeResponse.refreshToken,
                            )
                        }
                        is CodeExchangeResult.Failure.NetworkFailure -> {
                            NonInteractiveLoginResult.Failure.NetworkFailure(exchangeResponse.exception)
                        }
                        is CodeExchangeResult.Failure.UnknownException -> {
                            // An unknown failure during the exchange is reported as
                            // TokenExchangeFailedException. This keeps it distinct from an unknown
                            // failure of the authorization step itself.
                            NonInteractiveLoginResult.Failure.TokenExchangeFailedException(
                                exchangeResponse.message,
                                exchangeResponse.exception,
                            )
                        }
                    }
                }
                is NoInteractionLoginResponse.Failure.NoSessionException -> {
                    // With a non-null session, the caller's PIP session is dropped from the store
                    // because the server no longer recognises it. With null, only the failure is
                    // returned.
                    session?.let {
                        ssoSessionService.removeSession(session)
                    }
                    NonInteractiveLoginResult.Failure.NoSessionException(
                        nonInteractiveLoginResponse.errorDescription,
                    )
                }
                is NoInteractionLoginResponse.Failure.NetworkFailure -> {
                    NonInteractiveLoginResult.Failure.NetworkFailure(nonInteractiveLoginResponse.exception)
                }
                is NoInteractionLoginResponse.Failure.UnknownException -> {
                    NonInteractiveLoginResult.Failure.UnknownException(
                        nonInteractiveLoginResponse.message,
                        nonInteractiveLoginResponse.exception,
                    )
                }
            }
        } catch (e: IOException) {
            // Catches are tried in order, so IOException is matched before the broader Exception.
            NonInteractiveLoginResult.Failure.NetworkFailure(e)
        } catch (e: TokenResponseException) {
            // A thrown TokenResponseException maps to NoSessionException but, unlike the returned
            // no-session branch, leaves the passed session in the store. A null message becomes
            // the text "null".
            NonInteractiveLoginResult.Failure.NoSessionException(e.message.toString())
        } catch (e: Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when performing non interactive nativeLogin: ${e.message}", e)
            NonInteractiveLoginResult.Failure.UnknownException(
                "Exception when performing non interactive login: ${e.message}",
                e,
            )
        }
    }

    /**
     * Maps one poll only; the caller repeats polling while Continue results arrive. Unlike the
     * code exchange, a successful poll stores no session, publishes no event and leaves backoff
     * unchanged.
     */
    fun pollDeviceLogin(deviceCode: String): DeviceLoginResult {
        return when (val pollDeviceLoginResponse = oidcClient.pollDeviceLogin(deviceCode)) {
            is DevicePollResponse.Success -> {
                DeviceLoginResult.Success(
                    pollDeviceLoginResponse.accessToken,
                    pollDeviceLoginResponse.refreshToken,
                    pollDeviceLoginResponse.idToken,
                )
            }
            // The two Continue responses are matched by equality rather than by type. AccessDenied
            // and ExpiredToken are rebuilt as new result instances carrying nothing from the
            // response.
            DevicePollResponse.DeviceContinue.AuthorizationPending -> DeviceLoginResult.Continue.AuthorizationPending
            DevicePollResponse.DeviceContinue.SlowDown -> DeviceLoginResult.Continue.SlowDown
            is DevicePollResponse.Failure.AccessDenied -> DeviceLoginResult.Failure.AccessDenied()
            is DevicePollResponse.Failure.ExpiredToken -> DeviceLoginResult.Failure.ExpiredToken()
            is DevicePollResponse.Failure.NetworkFailure -> {
                DeviceLoginResult.Failure.NetworkFailure(pollDeviceLoginResponse.exception)
            }
            is DevicePollResponse.Failure.UnknownException -> DeviceLoginResult.Failure.UnknownException(
                pollDeviceLoginResponse.message,
                pollDeviceLoginResponse.exception,
            )
        }
    }

    /**
     * The result carries only the access and refresh tokens. No failure branch removes a stored
     * session, so an invalid grant leaves the local session in place.
     */
    fun refreshTokens(refreshToken: String): RefreshResult {
        val refreshTokensResponse = oidcClient.refreshTokens(refreshToken)
        return when (refreshTokensResponse) {
            is RefreshResponse.Success -> {
                // Runs the user-info request synchronously on the calling thread. A non-success
                // user-info result is only logged, and Success is still returned.
                syncSsoSession(refreshTokensResponse)
                RefreshResult.Success(refreshTokensResponse.accessToken, refreshTokensResponse.refreshToken)
            }
            is RefreshResponse.Failure.InvalidClientException -> {
                RefreshResult.Failure.InvalidClientException(refreshTokensResponse.message)
            }
            is RefreshResponse.Failure.InvalidGrantException -> {
                RefreshResult.Failure.InvalidGrantException(refreshTokensResponse.message)
            }
            is RefreshResponse.Failure.InvalidRequestException -> {
                RefreshResult.Failure.InvalidRequestException(refreshTokensResponse.message)
            }
            is RefreshResponse.Failure.NetworkFailure -> {
                RefreshResult.Failure.NetworkFailure(refreshTokensResponse.exception)
            }
            is RefreshResponse.Failure.UnauthorizedClientException -> {
                RefreshResult.Failure.UnauthorizedClientException(refreshTokensResponse.message)
            }
            is RefreshResponse.Failure.UnknownException -> RefreshResult.Failure.UnknownException(
                refreshTokensResponse.message,
                refreshTokensResponse.exception,
            )
        }
    }

    fun startDeviceLogin(): StartDeviceLoginResult {
        // Success wraps the whole client response, so its fields reach the caller unchanged.
        // InvalidClientId forwards the client id carried by the response.
        return when (val startLoginResponse = oidcClient.startDeviceLogin()) {
            is StartDeviceLoginResponse.Success -> StartDeviceLoginResult.Success(startLoginResponse)
            is StartDeviceLoginResponse.Failure.InvalidClientId -> {
                StartDeviceLoginResult.Failure.InvalidClientId(startLoginResponse.clientId)
            }
            is StartDeviceLoginResponse.Failure.NetworkFailure -> {
                StartDeviceLoginResult.Failure.NetworkFailure(startLoginResponse.exception)
            }
            is StartDeviceLoginResponse.Failure.UnknownException -> {
                StartDeviceLoginResult.Failure.UnknownException(
                    startLoginResponse.message,
                    startLoginResponse.exception,
                )
            }
        }
    }
}

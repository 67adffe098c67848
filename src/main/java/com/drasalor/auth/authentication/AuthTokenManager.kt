/*
 * Coordinates sign-in: SSO checks, interactive login and deeplink code exchange all pass tokens to
 * processAuthTokens. That method persists the access, refresh and id tokens, then asks the session
 * repository for a session token, which is parsed into the published user state.
 * validateAccessToken later rereads the stored tokens, republishes that state and, once the access
 * token has expired, either refreshes or, on an invalid grant, wipes everything. The state and the
 * analytics, error and signal streams live in the companion object, so all instances write to the
 * same flows.
 */
package com.drasalor.auth.authentication

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import auth.parseUserInfo
import auth.TokenExpiryChecker
import auth.TokenStorage
import auth.oidc.Deeplink
import auth.oidc.LoginUrl
import auth.oidc.OidcSDK
import app.models.Result2 as Result
import com.zenvafen.core.model.data.AnalyticsEvent
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.oidc.RefreshResult
import session.SessionTokenRepository
import tokens.TokenResponse

/**
 * Central authentication orchestrator: drives the SSO/login/token-refresh flows over the
 * [OidcSDK], persists tokens, tracks analytics, and exposes [authStateFlow].
 *
 * Error/analytics are surfaced as channels (it owns the Channels, the app only consumes the Flows).
 */
class AuthTokenManager internal constructor(
    private val context: Context,
    private val authTokenStorage: TokenStorage = TokenStorage(context),
    private val sessionTokenRepo: SessionTokenRepository = SessionTokenRepository(),
    private val tokenValidator: TokenExpiryChecker = TokenExpiryChecker(),
    private val oidcSDK: OidcSDK = OidcSDK(System.getProperty("content.server.url")?.trimEnd('/') ?: "https://login.publisher.example", "YOUR_CLIENT_ID"),
    private val identityManager: IdentityManager = IdentityManager(context) { key, params ->
        analyticsChannel.trySend(AnalyticsEvent(key, params))
    },
) {
    // Companion members are shared by every instance, so consumers can collect these flows without
    // holding a manager.
    companion object {
        /**
         * Starts from the empty info and is changed only through update, which applies each change
         * atomically against the current value.
         */
        private val authState = MutableStateFlow(AuthenticationInfo.createEmpty())

        val authStateFlow: StateFlow<AuthenticationInfo> get() = authState

        private val analyticsChannel = Channel<AnalyticsEvent>(Channel.BUFFERED)
        /**
         * receiveAsFlow hands each buffered event to only one collector, so concurrent collectors
         * split the events rather than each seeing all of them.
         */
        val analyticsFlow = analyticsChannel.receiveAsFlow()

        /**
         * Sends use trySend, which never suspends; if the buffer is full, the send fails and its
         * ChannelResult reports the failure.
         */
        private val errorChannel = Channel<Throwable>(Channel.BUFFERED)
        val errorFlow = errorChannel.receiveAsFlow()

        private val signalChannel = Channel<Unit>(Channel.BUFFERED)
        val signalFlow = signalChannel.receiveAsFlow()
    }

    /**
     * Single-sign-on status check: received SSO tokens are stored and validated, an SSO logout
     * logs the user out.
     */
    suspend fun checkSSO(activity: FragmentActivity): Flow<IdentityManager.SsoEvent> =
        identityManager
            .checkSSOFlow(activity)
            .onEach { event ->
                when (event) {
                    is IdentityManager.SsoTokens -> {
                        // This suspends on the IO dispatcher until the session token request
                        // finishes, so the following validation sees the newly stored tokens.
                        processAuthTokens(
                            idToken = event.idToken,
                            accessToken = event.accessToken,
                            refreshToken = event.refreshToken,
                        )
                        // Republishes state from storage and refreshes only if the just-received
                        // access token already counts as expired.
                        validateAccessToken()
                    }
                    is IdentityManager.SsoDismissed -> logOut(activity)
                }
            }

    /**
     * Exchanges the OIDC authorization code from the deeplink for tokens, stores them and forwards
     * the analytics event; errors are reported on [errorFlow] and rethrown.
     */
    fun exchangeCodeFromDeeplink(deeplink: Deeplink): Flow<Unit> =
        oidcSDK
            .exchangeCodeFromDeeplink(deeplink)
            .catch { errorChannel.trySend(it); throw it }
            .map { result ->
                val (tokenResponse, event) = result
                // The catch above sits upstream of this map, so an exception thrown here is not
                // reported on errorFlow.
                processAuthTokens(tokenResponse.idToken, tokenResponse.accessToken, tokenResponse.refreshToken)
                // Runs after the tokens have been stored and the session request has finished,
                // whatever that request returned.
                analyticsChannel.trySend(event)
            }

    /**
     * Interactive login as a Flow; the tokens of a successfully completed login are processed
     * via `onEach`.
     */
    fun getLoginFlow(
        activity: Activity,
        isDark: Boolean,
    ): Flow<IdentityManager.LoginEvent> =
        identityManager
            .getLoginWebView(activity, isDark)
            .onEach { event ->
                when (event) {
                    is IdentityManager.LoginResultEvent -> {
                        // Other events, and unsuccessful login results, pass through to the
                        // collector without touching storage or state.
                        val loginResult = event.loginResult
                        if (loginResult is LoginResult.Success) {
                            processAuthTokens(loginResult.idToken, loginResult.accessToken, loginResult.refreshToken)
                        }
                    }
                    else -> {}
                }
            }

    // With no stored access token, this returns at once: the identity manager is not called and
    // nothing is cleared.
    suspend fun logOut(activity: Activity) {
        val accessToken = authTokenStorage.getAccessToken() ?: return
        identityManager.logout(accessToken, activity)
        // Clears only after the identity manager's logout has returned; an exception there leaves
        // tokens and state in place.
        clearAuthData()
    }

    // Only builds the authorize URL; no tokens or state change until a deeplink is exchanged.
    fun createLoginRequest(isDark: Boolean): LoginUrl = oidcSDK.buildAuthorizeUrl(isDark)

    // The id token handed in here is written to the session token slot, and
    // populateAuthenticationData later reads it back from there.
    private fun saveIdToken(sessionToken: String) = authTokenStorage.setSessionToken(sessionToken)

    private fun storeTokens(
        accessToken: String,
        refreshToken: String,
        idToken: String,
    ) {
        // Three separate writes with no rollback; a failure partway through leaves the earlier
        // tokens stored.
        authTokenStorage.setAccessToken(accessToken)
        authTokenStorage.setRefreshToken(refreshToken)
        authTokenStorage.setIdToken(idToken)
    }

    private fun updateAuthenticationInfo(
        sessionToken: String,
        accessToken: String?,
    ) {
        // Parsed once, outside update, so a retried update lambda reuses the same user info.
        val userInfo = sessionToken.parseUserInfo()
        // copy keeps any other AuthenticationInfo fields and replaces only the token and profile
        // fields.
        authState.update {
            it.copy(
                sessionToken = sessionToken,
                accessToken = accessToken,
                sub = userInfo.sub,
                name = userInfo.name,
                email = userInfo.email,
                picture = userInfo.picture,
            )
        }
    }

    private fun sendInvalidGrantEvent() {
        val dateString =
            try {
                DateFormat
                    .getDateTimeInstance()
                    .format(Calendar.getInstance().time)
            } catch (e: Exception) {
                // Formatting failures are swallowed, and the event is still sent, with an empty
                // timestamp.
                e.printStackTrace()
                ""
            }
        // Reads sub from the current state, so it must run before clearAuthData wipes it.
        analyticsChannel.trySend(
            AnalyticsEvent(
                "INVALID_GRANT",
                mapOf("accountId" to authState.value.sub, "timeStamp" to dateString),
            ),
        )
    }

    private fun clearAuthData() {
        // Storage is cleared before the state, so a collector may briefly see stale state while
        // storage is already empty.
        authTokenStorage.clearTokens()
        authState.update {
            it.copy(
                sessionToken = null,
                accessToken = null,
                name = null,
                email = null,
                sub = null,
                picture = null,
            )
        }
    }

    // The response's id token is saved as the session token. The stored access token is put in
    // the state.
    private fun handleTokenResponse(sessionTokenResponse: TokenResponse) {
        val idToken = sessionTokenResponse.idToken
        // Stored so that populateAuthenticationData can rebuild the same state later.
        saveIdToken(idToken)
        updateAuthenticationInfo(idToken, authTokenStorage.getAccessToken())
    }

    private suspend fun requestSessionToken(
        idToken: String,
        accessToken: String,
    ): Result<Unit> =
        when (val result = sessionTokenRepo.retrieveSessionToken(idToken, accessToken)) {
            is Result.Success -> {
                // State is updated only on success; on error nothing is saved and the repository's
                // exception is passed through unchanged.
                handleTokenResponse(result.data)
                Result.Success(Unit)
            }
            is Result.Error -> Result.Error(result.exception)
        }

    private suspend fun processAuthTokens(
        idToken: String,
        accessToken: String,
        refreshToken: String,
        context: CoroutineDispatcher = Dispatchers.IO,
    ): Result<Unit> =
        withContext(context) {
            // Tokens persist even if the session request below fails, so a later
            // validateAccessToken can still refresh them.
            storeTokens(idToken = idToken, accessToken = accessToken, refreshToken = refreshToken)
            // Its Result is the method's result; callers in this class do not inspect it.
            requestSessionToken(idToken, accessToken)
        }

    /**
     * Refreshes the stored tokens when the access token has expired; an invalid grant is reported
     * and clears the authentication data.
     */
    suspend fun validateAccessToken(context: CoroutineDispatcher = Dispatchers.IO) {
        withContext(context) {
            val accessToken = authTokenStorage.getAccessToken()
            val idToken = authTokenStorage.getIdToken()
            val refreshToken = authTokenStorage.getRefreshToken()
            // Runs before the null and expiry checks, so the state is republished from storage
            // even when no refresh follows.
            populateAuthenticationData()
            // For example, with an access token stored but no id token, the state is repopulated
            // and the method returns without refreshing.
            if (accessToken == null || idToken == null || refreshToken == null) return@withContext

            if (!tokenValidator.isTokenExpired(accessToken)) return@withContext

            // The refresh returns no id token, so the stored id token is reused when the new
            // tokens are processed below.
            when (val refreshTokenResult = identityManager.refreshTokens(refreshToken)) {
                is RefreshResult.Success ->
                    processAuthTokens(idToken, refreshTokenResult.accessToken, refreshTokenResult.refreshToken)
                is RefreshResult.Failure ->
                    if (refreshTokenResult.errorCode == OidcErrorCode.INVALID_GRANT) {
                        // Other failure codes fall through silently and keep the expired tokens
                        // stored.
                        sendInvalidGrantEvent()
                        // The exception carries sub as its message, read before clearAuthData
                        // nulls it.
                        emitError(InvalidGrandException(authState.value.sub))
                        clearAuthData()
                    }
            }
        }
    }

    suspend fun populateAuthenticationData() =
        withContext(Dispatchers.IO) {
            val accessToken = authTokenStorage.getAccessToken()
            val sessionToken = authTokenStorage.getSessionToken()
            // Without a stored session token, the state is left untouched; the access token may be
            // null and is published as is.
            sessionToken?.let { updateAuthenticationInfo(it, accessToken) }
        }

    // Non-suspending; a full buffer makes this fail instead of waiting, and the caller sees it in
    // the returned ChannelResult.
    fun trackAnalyticsEvent(analyticsEvent: AnalyticsEvent): ChannelResult<Unit> = analyticsChannel.trySend(analyticsEvent)

    fun emitSessionSignal(): ChannelResult<Unit> = signalChannel.trySend(Unit)

    // Same trySend behaviour; also used internally for the invalid-grant case.
    fun emitError(throwable: Throwable) = errorChannel.trySend(throwable)

    // The message is the account sub and may be null.
    class InvalidGrandException(
        sub: String?,
    ) : Exception(sub)
}

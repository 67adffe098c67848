/*
 * Wraps the PipOidc SDK for interactive login, single sign-on, token refresh and logout.
 * Constructing the manager initializes the SDK with a base URL, client settings and an analytics
 * delegate that forwards SDK events to the caller's callback. Login and the SSO check are exposed
 * as callback flows that emit events and then close, so a collector finishes after the final
 * result. Refresh and logout turn SDK calls into suspending results.
 */
package com.drasalor.auth.authentication

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.service.oidc.RefreshResult
import net.pellatix.pipoidcsdk.ui.Appearance

class IdentityManager(
    private val context: Context,
    val didEmitAnalyticsEvent: (key: String, params: Map<String, Any>) -> Unit
) {

    init {
        initOidc()
    }

    private fun initOidc() {
        val init: PipOidc.Builder.() -> Unit = {
            baseUrl = System.getProperty("content.server.url")?.trimEnd('/') ?: "https://login.example"
            clientId = "YOUR_CLIENT_ID"
            countryCode = "NL"

            analyticsDelegate = object : AnalyticsDelegate {
                // Each map in the list becomes one callback call per entry, with the key as the
                // event name and the inner map as its params. Exceptions thrown by the callback
                // are caught here and do not reach the SDK.
                override fun onAnalyticsEvent(analyticsEvent: List<Map<String, Map<String, String>>>) {
                    try {
                        analyticsEvent.forEach { event ->
                            event.forEach { entry ->
                                didEmitAnalyticsEvent(entry.key, entry.value)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The application context is passed, not the context given to the constructor.
        PipOidc.init(init, context.applicationContext)
    }

    interface LoginEvent
    class LoginWebViewEvent(val loginWebView: WebView): LoginEvent
    class LoginResultEvent(val loginResult: LoginResult): LoginEvent

    interface SsoEvent
    class SsoTokens(val accessToken: String, val idToken: String, val refreshToken: String): SsoEvent
    object SsoDismissed: SsoEvent

    /**
     * The WebView is emitted first and is followed by at most one LoginResultEvent.
     */
    fun getLoginWebView(activity: Activity, isDark: Boolean): Flow<LoginEvent> = callbackFlow {
        val loginWebView = PipOidc.getLoginWebView(
            activity,
            RequestInfo.Interactive(if (isDark) { Appearance.DARK } else { Appearance.LIGHT }, null)
        ) { loginResult ->
            trySend(LoginResultEvent(loginResult))
            // Closing after the result completes the flow, which releases the awaitClose below.
            close()
        }

        trySend(LoginWebViewEvent(loginWebView))

        awaitClose()
    }

    /**
     * Completes without emitting when no sessions are found or the result is of another kind.
     * Otherwise it emits SsoTokens on a successful dialog result, or SsoDismissed when a new login
     * is chosen, and then completes. A non-success result closes the flow with nothing emitted.
     */
    suspend fun checkSSOFlow(activity: FragmentActivity): Flow<SsoEvent> = callbackFlow {
        when (val result = PipOidc.checkSso()) {
            is NoSessionsDetected -> {
                close()
            }
            is SessionsDetected -> {
                PipOidc.showSsoSessionDialog(
                    activity = activity,
                    ssoCheckResult = result,
                    resultCallback = { nonInteractiveLoginResult ->
                        if (nonInteractiveLoginResult is NonInteractiveLoginResult.Success) {
                            trySend(
                                SsoTokens(nonInteractiveLoginResult.accessToken, nonInteractiveLoginResult.idToken, nonInteractiveLoginResult.refreshToken)
                            )
                        }
                        close()
                    },
                    newLoginSelectedHandler = {
                        trySend(SsoDismissed)
                        close()
                    }
                )
            }
            else -> {
                close()
            }
        }

        awaitClose()
    }

    /**
     * The calling thread is blocked while the SDK refresh runs. Only UnknownHostException is
     * caught, and the caller receives it as a thrown failure.
     */
    suspend fun refreshTokens(refreshToken: String): RefreshResult {
        return suspendCancellableCoroutine { continuation ->
            runBlocking {
                try {
                    val refreshResult = runBlocking {
                        PipOidc.refreshTokens(refreshToken = refreshToken)
                    }
                    continuation.resume(refreshResult) {}
                } catch (e: UnknownHostException){
                    continuation.resumeWith(Result.failure(e))
                }
            }
        }
    }

    suspend fun logout(idToken: String, activity: Activity): LogoutResult {
        return suspendCancellableCoroutine { continuation ->
            runBlocking {
                // Suspends until the SDK callback delivers the logout result. The idToken argument
                // is passed as the SDK's accessToken parameter.
                PipOidc.logout(activity = activity, accessToken = idToken) {
                    continuation.resume(it) {}
                }
            }
        }
    }
}

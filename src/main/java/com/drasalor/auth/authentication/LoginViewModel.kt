package com.drasalor.auth.authentication

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.oidc.Deeplink
import com.zenvafen.core.model.data.AnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import net.pellatix.pipoidcsdk.model.LoginResult

/**
 * Exposes the state flow of login calls.
 *
 * Handles multiple sources for the flow:
 * - Web view or chrome tab for logging in.
 * - Deep link for completing the flow.
 */
class LoginViewModel(
    val authTokenManager: AuthTokenManager
) : ViewModel() {

    companion object {
        enum class LoginState {
            LOADING,
            LOGIN_SUCCEED,
            LOGIN_FAILED,
            LOGIN_ABORTED,
            WEB_VIEW_INIT,
            CHROME_TAB_INIT,
            CHROME_TAB_SHOWN,
            DEEPLINK_PROCESSING
        }
    }

    /**
     * Holds the code verifier from createChromeTabUrl; while null, exchangeCodeFromDeeplink
     * ignores every deep link.
     */
    private var pendingAuthRequest: String? = null

    private val mutableLoginState = MutableStateFlow(LoginState.LOADING)

    val loginState = mutableLoginState.asStateFlow()

    /**
     * Create url for opening with chrome custom tabs.
     *
     * Open the url in your activity.
     */
    fun createChromeTabUrl(isDark: Boolean): String {
        // Set before building the request so an abortLogin arriving before onChromeTabShown is
        // ignored.
        mutableLoginState.value = LoginState.CHROME_TAB_INIT
        val loginUrl = authTokenManager.createLoginRequest(isDark = isDark)
        // Kept so the code in the returning deep link can be exchanged with its matching verifier.
        pendingAuthRequest = loginUrl.codeVerifier

        return loginUrl.url
    }

    /**
     * Marks the login as aborted, unless a login is still in progress.
     */
    fun abortLogin() {
        // Only an explicit in-progress state blocks aborting; CHROME_TAB_SHOWN and LOADING both
        // end as LOGIN_ABORTED.
        when (mutableLoginState.value) {
            LoginState.CHROME_TAB_INIT,
            LoginState.WEB_VIEW_INIT,
            LoginState.DEEPLINK_PROCESSING -> {
                //ignore while a login is in progress
            }
            else -> mutableLoginState.value = LoginState.LOGIN_ABORTED
        }
    }

    fun onChromeTabShown() {
        mutableLoginState.value = LoginState.CHROME_TAB_SHOWN
    }

    /**
     * This will trigger logged in state when an authentication completes.
     *
     * @param deeplink the deep link carrying the authorization code.
     */
    fun exchangeCodeFromDeeplink(deeplink: String) {
        pendingAuthRequest?.let {
            val deeplinkRequest = Deeplink(deeplink = deeplink, codeVerifier = it)
            // Set before launching, so aborts during the exchange are ignored.
            mutableLoginState.value = LoginState.DEEPLINK_PROCESSING

            // The exchange runs on IO; catch sits downstream, so it handles errors from the
            // exchange and from onEach, reporting them before LOGIN_FAILED.
            authTokenManager
                .exchangeCodeFromDeeplink(deeplinkRequest)
                .onEach { onLoginSucceeded() }
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    authTokenManager.emitError(it)

                    onLoginFailed()
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Initializes the login flow.
     *
     * Once the user logs in, it triggers onLoginSucceeded.
     * Otherwise onLoginFailed.
     *
     * @param activity requires an activity for startup.
     */
    fun getLoginFlow(activity: Activity, isDark: Boolean): Flow<IdentityManager.LoginEvent?> {
        // Cold flow: nothing runs and the state stays unchanged until the caller collects it.
        return authTokenManager
            .getLoginFlow(activity, isDark)
            .onStart {
                mutableLoginState.value = LoginState.WEB_VIEW_INIT
            }
            .onEach {
                // Other events pass through untouched; any non-Success result counts as a failure.
                if (it is IdentityManager.LoginResultEvent) {
                    when (it.loginResult) {
                        is LoginResult.Success -> onLoginSucceeded()
                        else -> onLoginFailed()
                    }
                }
            }
    }

    private fun onLoginSucceeded() {
        mutableLoginState.value = LoginState.LOGIN_SUCCEED
    }

    private fun onLoginFailed() {
        mutableLoginState.value = LoginState.LOGIN_FAILED
    }

    fun trackAnalyticsEvent(analyticsEvent: AnalyticsEvent) =
        authTokenManager.trackAnalyticsEvent(analyticsEvent)

    val authSession
        get() = authTokenManager.emitSessionSignal()
}

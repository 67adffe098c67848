/*
 * Connects the authentication library to the app: construction subscribes to the token manager's
 * auth-state, analytics, error and signal flows, then launches loading of stored authentication
 * data. Auth-state updates are mirrored into AuthSessionStore. Analytics events go to
 * AnalyticsService2, and errors go to Crashlytics when a remote-config flag allows it. Signals
 * apply automatic night mode and route to the onboarding login screen. Companion functions build
 * and start the login activity.
 */
package authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsService2
import app.remoteconfig.RemoteConfigUtils
import app.theme.DarkMode
import app.theme.ThemeManager
import com.drasalor.auth.authentication.AuthTokenManager
import com.drasalor.auth.authentication.AuthenticationInfo
import com.drasalor.auth.authentication.IdentityManager
import com.drasalor.auth.authentication.LoginActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.onboarding.OnboardingRouter
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.AnalyticsEvent
import com.zenvafen.core.model.data.UserInfo
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Coroutines started here run in scope, which defaults to the process lifecycle scope; the
 * signal-flow collection is the exception.
 */
class AuthenticationService(val context: Context, private val scope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope) {

    private val tokenManager: AuthTokenManager by lazy { AuthTokenManager(context) }

    init {
        subscribeToAuthUpdate()
        subscribeToAnalytics()
        subscribeToError()
        subscribeToOnBoardingLogin()

        scope.launch {
            tokenManager.populateAuthenticationData()
        }
    }

    /**
     * Runs on Dispatchers.IO because of the flowOn in subscribeToAuthUpdate. A non-null
     * sessionToken stores the token with a UserInfo built from the same data and relaunches
     * populateAuthenticationData. A null one clears the store, which queues SignedOut each time.
     */
    private fun handleAuthDataUpdate(data: AuthenticationInfo) {
        data.run {
            val accessToken = sessionToken
            val userInfo = UserInfo(sub, name, email, picture)

            if (accessToken != null) {
                AuthSessionStore.setAuthorization(accessToken, userInfo)
                scope.launch {
                    tokenManager.populateAuthenticationData()
                }
            } else {
                AuthSessionStore.clear()
            }
        }
    }

    private fun subscribeToAnalytics() {
        AuthTokenManager.analyticsFlow
            .onEach {
                trackEvent(it)
            }
            .catch { it.printStackTrace() }
            .launchIn(scope)
    }

    /**
     * flowOn moves everything above it, including the onEach handler and catch, onto
     * Dispatchers.IO. catch only sees failures from above it, and after one the collection ends.
     */
    private fun subscribeToAuthUpdate() {
        AuthTokenManager.authStateFlow
            .onEach {
                handleAuthDataUpdate(it)
            }
            .catch { it.printStackTrace() }
            .flowOn(Dispatchers.IO)
            .launchIn(scope)
    }

    private fun subscribeToError() {
        // The flag is read once per instance, so a later remote-config change neither starts nor
        // stops error reporting here.
        val showExceptions = RemoteConfigUtils.getBooleanValue("FEATURE_LOG_LOGIN_EXCEPTIONS", "disabled")
        if(showExceptions) {
            AuthTokenManager.errorFlow.onEach { t: Throwable ->
                FirebaseCrashlytics.getInstance().recordException(t)
            }.catch {
                it.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(it)
            }
                .launchIn(scope)
                }
    }

    /**
     * Collected in the process lifecycle scope even when another scope was passed in. There is no
     * catch, so an exception from route ends the collection.
     */
    private fun subscribeToOnBoardingLogin() {
        AuthTokenManager.signalFlow
            .onEach {
                applyAutoNightMode()
                OnboardingRouter.route(context, OnboardingRouter.Screen.LOGIN_SCREEN)
            }
            .launchIn(ProcessLifecycleOwner.get().lifecycleScope)
    }

    /**
     * The store is cleared only after the manager's logOut returns; if that call throws,
     * AuthSessionStore keeps its session.
     */
    suspend fun logOut(activity: Activity){
        tokenManager.logOut(activity)
        AuthSessionStore.clear()
    }

    private fun applyAutoNightMode() {
        ThemeManager.setDarkMode(DarkMode.NIGHT_AUTO, context)
    }

    private fun trackEvent(analyticsEvent: AnalyticsEvent) {
        // The parameters are copied into a new java.util.HashMap before being passed on.
        AnalyticsService2.trackEvent(analyticsEvent.name, HashMap(analyticsEvent.parameters))
    }

    /**
     * Reads accessToken from the manager's current auth state, not the sessionToken that
     * AuthSessionStore holds.
     */
    fun getAccessToken() : String? = AuthTokenManager.authStateFlow.value.accessToken

    suspend fun authorize(activity: FragmentActivity): Flow<IdentityManager.SsoEvent> {
        return tokenManager.checkSSO(activity)
    }

    suspend fun refresh(){
        tokenManager.validateAccessToken()
    }

    companion object {

        /**
         * The skippable default is read from remote config on each call. With forResult true, the
         * flags set by createIntent are kept.
         */
        fun createLoginIntent(
            context: Context,
            source: String? = null,
            onBoarding: Boolean = false,
            skippable: Boolean = RemoteConfigUtils.getBooleanValue(
                "FEATURE_ONBOARDING_LOGIN_SKIPPABLE_ANDROID",
                "enabled"
            ),
            forResult: Boolean = false
        ): Intent {
            return LoginActivity.createIntent(
                context = context,
                pageContext = source,
                onBoarding = onBoarding,
                skippable = skippable,
                darkMode = ThemeManager.isDarkModeEnabled(),
                extraSkipLoginLabel = RemoteConfigUtils.getStringOrDefault("SKIP_LOGIN_LABEL", context.getString(R.string.login_skip)),
                shouldShowChromeCustomTabs = RemoteConfigUtils.getBooleanValue("CHROME_TAB_LOGIN", "enabled")
            ).apply {
                // Assigning flags replaces any flags set by createIntent; NEW_TASK lets a
                // non-Activity context start the login screen; a result can't come back across tasks.
                if (!forResult) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }

        fun launchLogin(
            context: Context,
            source: String? = null,
            onBoarding: Boolean = false,
            skippable: Boolean = RemoteConfigUtils.getBooleanValue(
                "FEATURE_ONBOARDING_LOGIN_SKIPPABLE_ANDROID",
                "enabled"
            )
        ) {
            // Always starts the login screen in a new task, since forResult stays false.
            context.startActivity(createLoginIntent(context, source, onBoarding, skippable).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }
}

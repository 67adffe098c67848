/*
 * Runs the onboarding sequence: each screen calls route with its own Screen value, and route
 * records progress in OnboardingPrefs before starting the next activity. The config step stores
 * the launch intent's data and extras in object-level fields. These are handed to MainActivity
 * once onboarding ends, so route(CONFIG_SCREEN) must run first for that data to reach the main
 * screen. After the privacy step, saved progress resumes the flow, and with none a remote-config
 * check picks the next screen. Finishing the push step marks onboarding complete and opens main.
 */
package com.pritefen.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import analytics.AnalyticsService2
import app.extensions.isEnabledFlag
import app.remoteconfig.RemoteConfigUtils
import authentication.AuthenticationService
import com.pritefen.MainActivity

/**
 * Routes the state of Onboarding within app.
 */
object OnboardingRouter {

    /**
     * These live in the singleton across screens and are set only by routeFromConfig. They stay
     * null if that never ran or its intent was null, and they are never cleared after use.
     */
    private var intentData: Uri? = null
    private var intentExtras: Bundle? = null

    enum class Screen {
        CONFIG_SCREEN,
        PRIVACY_SCREEN,
        LOGIN_SEDUCTION_SCREEN,
        LOGIN_SCREEN,
        PUSH_NOTIFICATION_SCREEN;
    }

    private fun trackCompletion() {
        AnalyticsService2.trackEvent("tutorial_complete", hashMapOf<String, String>())
    }

    private fun moveToMainIfComplete(context: Context) {
        if (OnboardingPrefs(context).isOnboardingComplete()) {
            // open main screen
            MainActivity.start(context, intentData, intentExtras)
        } else {
            // Saved progress is matched by enum name, so a null or unknown string yields null and
            // the fallback screen is used.
            val screen = OnboardingPrefs(context)
                .getOnboardingProgress()
                .let { screen ->
                    Screen.values().find { it.name == screen }
                }
            screen
                ?.let {
                    // Resuming routes away from the saved screen rather than reopening it, so a
                    // saved LOGIN_SCREEN leads straight to push notifications.
                    route(context, screen)
                }
                ?: kotlin.run {
                    openFallbackScreen(context)
                }
        }
    }

    private fun routeFromLoginScreen(context: Context) {
        // Progress always records the screen being left, which is why moveToMainIfComplete can
        // pass the saved value straight to route.
        OnboardingPrefs(context).setOnboardingProgress(Screen.LOGIN_SCREEN.name)
        OnBoardingPushNotificationActivity.start(context)
    }

    private fun routeFromLoginSeduction(context: Context) {
        OnboardingPrefs(context).setOnboardingProgress(Screen.LOGIN_SEDUCTION_SCREEN.name)
        AuthenticationService.launchLogin(context, onBoarding = true)
    }

    private fun routeFromPushNotification(context: Context) {
        OnboardingPrefs(context).setOnboardingProgress(Screen.PUSH_NOTIFICATION_SCREEN.name)
        // Once this flag is set, later passes through the privacy step go directly to
        // MainActivity.
        OnboardingPrefs(context).setOnboardingComplete(true)
        trackCompletion()
        MainActivity.start(context, intentData, intentExtras)
    }

    private fun routeFromConfig(context: Context, intent: Intent?) {
        intentExtras = intent?.extras
        intentData = intent?.data
        // show privacy wall if needed or continue
        PrivacyConsentTCF2Activity.start(context)
    }

    private fun openFallbackScreen(context: Context) {
        // The order of checks sets the first screen after privacy: login seduction when the remote
        // flag is on, otherwise login, otherwise push notifications.
        if (RemoteConfigUtils.getBooleanValue(
                "FEATURE_ONBOARDING_LOGIN_SEDUCTION_SCREEN",
                "enabled"
            )
        ) {
            LoginSeductionActivity.start(context)
        } else if ("enabled".isEnabledFlag()) {
            AuthenticationService.launchLogin(context, onBoarding = true)
        } else {
            OnBoardingPushNotificationActivity.start(context)
        }
    }

    /**
     * Moves the onboarding on from the given screen
     *
     * @param context the context to start the next screen from
     * @param screen the onboarding screen to route from
     * @param intent intent object from which deeplinking data can be retrieved
     */
    fun route(
        context: Context,
        screen: Screen,
        intent: Intent? = null
    ) {
        // Each branch handles leaving the named screen, not showing it.
        when (screen) {
            Screen.CONFIG_SCREEN -> {
                routeFromConfig(context, intent)
            }

            Screen.PRIVACY_SCREEN -> {
                moveToMainIfComplete(context)
            }

            Screen.LOGIN_SEDUCTION_SCREEN -> {
                routeFromLoginSeduction(context)
            }

            Screen.LOGIN_SCREEN -> {
                routeFromLoginScreen(context)
            }

            Screen.PUSH_NOTIFICATION_SCREEN -> {
                routeFromPushNotification(context)
            }
        }
    }
}

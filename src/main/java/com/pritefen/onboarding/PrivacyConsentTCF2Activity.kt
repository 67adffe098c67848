/*
 * Hosts the privacy consent view produced by PrivacyViewModel. onCreate collects the view model's
 * event flow, placing each emitted view into a container, and closes the screen on
 * CLOSE_PRIVACY_SCREEN or on any error. The onboarding extra, which start sets to true, decides
 * three things: whether back is blocked, whether privacy-wall analytics are sent, and whether
 * closing hands control to OnboardingRouter at the PRIVACY_SCREEN step. Outside onboarding the
 * screen just returns RESULT_OK to its caller. The tracking worker is scheduled each time the
 * activity stops.
 */
package com.pritefen.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.extensions.applyDarkMode
import app.extensions.lockPortraitIfPhone
import app.injection.ActivityInjector
import app.privacy.PrivacyViewModel
import app.privacy.PrivacyViewModel.PrivacyEvent.CLOSE_PRIVACY_SCREEN
import app.privacy.PrivacyViewModel.PrivacyEvent.SHOW_PRIVACY_VIEW
import analytics.AnalyticsService2
import com.pritefen.tracking.TrackingStarterWorker
import com.mecom.bd.nl.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PrivacyConsentTCF2Activity : AppCompatActivity() {

    /**
     * Assigned in onCreate; while null, the view calls on it do nothing.
     */
    private var container: FrameLayout? = null

    private val viewModel: PrivacyViewModel by viewModels()

    private fun finishPrivacyScreen() {
        // Detaches the consent view before routing and finishing.
        container?.removeAllViews()
        if (isOnboardingFlow()) {
            // Analytics run before routing. Routing from PRIVACY_SCREEN does not change the
            // completion flag, so the check inside trackPrivacyWallView sees the value from before
            // this screen.
            trackPrivacyWallView()
            OnboardingRouter.route(applicationContext, OnboardingRouter.Screen.PRIVACY_SCREEN)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun trackPrivacyWallView() {
        // The tutorial_begin and screen events are sent only while onboarding is not yet marked
        // complete.
        if (!OnboardingPrefs(applicationContext).isOnboardingComplete()) {
            val data = hashMapOf(
                "page_type" to "privacywall",
                "page_screen_name" to "privacywall",
                "page_navpath" to "|PrivacyWall|"
            )
            AnalyticsService2.trackScreenInfo(data, applicationContext)
            AnalyticsService2.trackEvent("tutorial_begin", hashMapOf("page_screen_name" to "privacy_wall_screen"))
        }
    }

    private fun showPrivacyView(privacyConsentFragment: View) {
        // A View can have only one parent, and addView throws if it is still attached. This
        // removes it from its previous parent first, which also clears any siblings there.
        if (privacyConsentFragment.parent != null) {
            val parent = privacyConsentFragment.parent as ViewGroup
            parent.removeAllViews()
        }
        privacyConsentFragment.id = R.id.privacy_container_id
        container?.removeAllViews()
        container?.addView(privacyConsentFragment)
        // The loading indicator is hidden only once a view is shown. INVISIBLE keeps the space it
        // takes in the layout.
        findViewById<View>(R.id.progressBarLoadingTcf2)?.visibility = View.INVISIBLE
        if (privacyConsentFragment is WebView) {
            privacyConsentFragment.applyDarkMode()
        }
    }

    override fun onBackPressed() {
        // During onboarding back presses are ignored, so the screen closes only through the view
        // model's events.
        if (!isOnboardingFlow()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the lazily created view model is first
        // used below.
        ActivityInjector.inject2(this)
        super.onCreate(savedInstanceState)
        lockPortraitIfPhone()
        setContentView(R.layout.activity_privacy_tcf2)
        container = findViewById(R.id.privacy_tcf2_container)

        // The flow is collected in lifecycleScope and cancelled on destroy. SHOW_PRIVACY_VIEW with
        // a null view is ignored. After an error the stack trace is printed and the screen is
        // closed as if CLOSE_PRIVACY_SCREEN had arrived.
        viewModel
            .loadPrivacyWall(applicationContext, isOnboardingFlow())
            .onEach { (action, view) ->
                when (action) {
                    SHOW_PRIVACY_VIEW -> {
                        view?.let { privacyView ->
                            showPrivacyView(privacyView)
                        }
                    }

                    CLOSE_PRIVACY_SCREEN -> finishPrivacyScreen()
                }
            }
            .catch { error ->
                error.printStackTrace()
                finishPrivacyScreen()
            }.launchIn(lifecycleScope)
    }

    /**
     * Clears the container on destroy too, covering cases where finishPrivacyScreen never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        container?.removeAllViews()
    }

    override fun onStop() {
        // Runs on every stop, including when the screen is only sent to the background, so
        // scheduling can happen more than once.
        TrackingStarterWorker.schedule(applicationContext)
        super.onStop()
    }

    private fun isOnboardingFlow(): Boolean = onboardingFlag

    /**
     * Read once, on first use, from the launching intent. A missing extra or a null intent counts
     * as not onboarding.
     */
    private val onboardingFlag: Boolean by lazy {
        intent?.getBooleanExtra(KEY_ONBOARDING, false) ?: false
    }

    companion object {
        private const val KEY_ONBOARDING = "key_onboarding"

        /**
         * Provide Intent instance to start a [PrivacyConsentTCF2Activity]
         *
         * @param context the context
         * @param isMainLaunched whether the screen is shown as part of the onboarding flow
         * @return Intent which can be started
         */
        fun createIntent(context: Context, isMainLaunched: Boolean = false): Intent {
            val intent = Intent(context, PrivacyConsentTCF2Activity::class.java)
            // createIntent defaults to false, so callers other than start get the non-onboarding
            // behaviour unless they pass true.
            intent.putExtra(KEY_ONBOARDING, isMainLaunched)
            return intent
        }

        /**
         * Start a [PrivacyConsentTCF2Activity] from an external context
         *
         * @param context the context to start the [PrivacyConsentTCF2Activity] from
         */
        fun start(context: Context) {
            val intent = createIntent(context, true)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

/*
 * Acts as the launch gate: it shows the splash screen, starts Fresco and probes for a WebView by
 * setting web-contents debugging, which fails when no provider can be loaded. On success it waits
 * for remote config to report it is initialised, then routes to the config screen and finishes. On
 * failure it sets webViewMissing, which releases the splash screen, and shows a dialog whose OK
 * button closes the activity. The companion functions only forward to private members of the
 * instance.
 */
package com.pritefen

import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.onboarding.OnboardingRouter
import com.mecom.bd.nl.R
import app.extensions.lockPortraitIfPhone
import app.remoteconfig.RemoteConfigUtils
import kotlinx.coroutines.launch

class ConsentPrivacyActivity : AppCompatActivity() {

    // Set if no Webview is installed!
    private var webViewMissing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keep the splash screen up unless the no-WebView dialog has to be shown
        installSplashScreen().setKeepOnScreenCondition { !isWebViewMissing(this) }
        super.onCreate(savedInstanceState)
        lockPortraitIfPhone()

        Fresco.initialize(applicationContext)
        val webContentDebuggingEnabled = enableWebContentsDebugging()
        if (webContentDebuggingEnabled) {
            this.subscribeToRemoteConfigInitialisation()
        } else {
            // Must be set before the dialog is shown, or the splash would keep covering it.
            webViewMissing = true
            showNoWebViewDialog()
        }
    }

    private fun subscribeToRemoteConfigInitialisation() {
        lifecycleScope.launch {
            // The collection is bound to lifecycleScope, so it stops once the activity is
            // destroyed.
            RemoteConfigUtils.observeInitialized().collect {
                proceed(this@ConsentPrivacyActivity)
            }
        }
    }

    private fun enableWebContentsDebugging(): Boolean {
        return try {
            // Debugging is turned on only when the app carries FLAG_DEBUGGABLE. The call also
            // serves as the WebView probe, because it throws when no provider is available.
            WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    private fun launchConfigScreen() {
        val intent = intent
        val applicationContext = applicationContext
        // The activity's own launch intent is handed to the router together with the target
        // screen.
        OnboardingRouter.route(applicationContext, OnboardingRouter.Screen.CONFIG_SCREEN, intent)

        // Finishing removes this gate from the back stack once routing has started.
        finish()
    }

    private fun showNoWebViewDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(R.string.title_no_webview_provider_available)
            .setMessage(R.string.msg_no_webview_provider_available)
            .setPositiveButton(android.R.string.ok) { dialogInterface, i -> finishOnDismiss(this, dialogInterface, i) }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    companion object {
        /**
         * Read by the splash keep-on-screen condition in onCreate.
         */
        fun isWebViewMissing(activity: ConsentPrivacyActivity): Boolean {
            return activity.webViewMissing
        }

        private fun finishOnDismiss(activity: ConsentPrivacyActivity, dialogInterface: DialogInterface, i: Int) {
            activity.finish()
        }

        private fun proceed(activity: ConsentPrivacyActivity) {
            activity.launchConfigScreen()
        }
    }
}

/*
 * Runs an interactive login screen. It reads the login request from its launch intent, picks a
 * background color resource by appearance, and draws a Compose UI that follows the login state
 * from the view model. Once content is set, it asks the view model to launch custom tabs.
 * Deep-link URIs that arrive through onNewIntent go to the view model. The UI starts the launch
 * intent when ready, finishes when login completes, reports cancellation to PipOidc, and shows
 * WebViewFallbackLogin on an init error.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

class PipLoginActivity : AppCompatActivity() {

    private val viewModel: ChromeTabViewModel by viewModels()

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, this falls back to Interactive(null, null) rather than failing.
        val requestInfo = intent.getSerializableExtra(requestInfoKey) as RequestInfo.Interactive?
            ?: RequestInfo.Interactive(null, null)

        val actionBar = supportActionBar
        actionBar?.hide()

        // Holds a resource id, not a color value. Only DARK picks the dark background; any other
        // appearance, null included, gets the light one.
        val bgColor =
            if (requestInfo.appearance == Appearance.DARK) R.color.darkModeLoginBg
            else R.color.lightModeLoginBg

        setContent {
            val zState = viewModel.state.collectAsState()

            when (zState.value.state) {
                // Keyed on the launch intent, so the intent is started once for each distinct
                // value and not on every recomposition.
                ChromeTabLoginState.CHROME_TABS_READY -> LaunchedEffect(zState.value.launchIntent) {
                    startActivity(zState.value.launchIntent)
                }
                ChromeTabLoginState.LOGIN_COMPLETE -> finish()

                // Keyed on Unit, so the report and finish run once while this state stays in
                // composition.
                ChromeTabLoginState.LOGIN_CANCELED -> LaunchedEffect(Unit) {
                    // Cancellation is reported to PipOidc once here, while LOGIN_COMPLETE finishes
                    // without reporting.
                    PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled())
                    finish()
                }

                ChromeTabLoginState.CHROME_TABS_INIT_ERROR -> {
                    // Gets the same request and background resource id that are passed to
                    // launchCustomTabs.
                    WebViewFallbackLogin(this, requestInfo, bgColor)
                }

                ChromeTabLoginState.INIT -> { /*Ignored*/ }
                ChromeTabLoginState.DEEPLINK_HANDLING -> { /*Ignored*/ }
            }
        }
        // Runs on every onCreate, recreation included, and passes the application context rather
        // than the activity.
        viewModel.launchCustomTabs(applicationContext, requestInfo, bgColor)
    }

    override fun onNewIntent(
        intent: Intent
    ) {
        super.onNewIntent(intent)
        // Only intents that carry a data URI reach the view model; all others are ignored.
        intent?.data?.also { viewModel.handleDeepLink(it) }
    }

    companion object {
        /**
         * createIntent writes this key and onCreate reads it, so both must use the same key.
         */
        private const val requestInfoKey = "requestInfo"

        fun createIntent(
            context: Context,
            requestInfo: RequestInfo.Interactive
        ): Intent {
            val intent = Intent(context, PipLoginActivity::class.java)
            intent.putExtra(requestInfoKey, requestInfo)
            return intent
        }
    }
}

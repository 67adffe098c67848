/*
 * Runs the login screen. It reads its options from launch extras, subscribes to the view model's
 * login state, then starts either a Chrome custom tab session or an in-activity web view. Chrome
 * tab events either start the tab's intent or report that the tab was shown, and if that flow
 * fails the web view path takes over. Redirects reach onNewIntent, where a URI carried in the
 * intent's data is handed to the view model for code exchange. The failed, succeeded and aborted
 * login states end in completeNavigation, which sets the activity result and finishes, with
 * analytics events sent through the view model along the way.
 */
package com.drasalor.auth.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import auth.AuthViewModelFactory
import auth.oidc.ChromeTabEvent
import auth.oidc.ChromeTabLifecycleListener
import com.drasalor.auth.authentication.IdentityManager.LoginWebViewEvent as LoginWebView
import com.drasalor.auth.authentication.LoginViewModel.Companion.LoginState
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.AnalyticsEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Entry point for the user login flow.
 * Redirect URIs received after authentication are handled in [onNewIntent].
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Launch options are read lazily from the starting intent on first use. When an extra is
     * missing, skippable and chrome_tab default to true, and the other options default to false or
     * null.
     */
    private val skippable by lazy {
        intent.getBooleanExtra("skippable", true)
    }

    private val onBoarding by lazy {
        intent.getBooleanExtra("onBoarding", false)
    }

    private val darkMode by lazy {
        intent.getBooleanExtra("dark_mode", false)
    }

    private val chromeTab by lazy {
        intent.getBooleanExtra("chrome_tab", true)
    }

    private val skipLoginLabel by lazy {
        intent.getStringExtra("extra_skip_login_label")
    }

    /**
     * The factory builds a new AuthTokenManager from the application context whenever the view
     * model has to be created.
     */
    private val viewModel: LoginViewModel by viewModels(factoryProducer = {
        val manager = AuthTokenManager(applicationContext)
        AuthViewModelFactory(manager)
    })

    private val loginContainer: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.login_container)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val toolbar: androidx.appcompat.widget.Toolbar = findViewById(R.id.toolbar)!!
        toolbar.title = null
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setTitle("")
        // Up navigation is offered only for a skippable login outside onboarding. During
        // onboarding the skip menu item is offered instead, as set in onPrepareOptionsMenu.
        val homeEnabled = !onBoarding && skippable
        // When skippable is false, homeEnabled is false as well, so the else branch always tracks
        // the non-skippable event. Every creation therefore records exactly one of the two shown
        // events.
        if (skippable) trackSkippableLoginShown() else if (!homeEnabled) {
            trackNonSkippableLoginShown()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(homeEnabled)
        supportActionBar?.setDisplayShowHomeEnabled(homeEnabled)
        // Subscribing before either login path starts means state changes produced by both paths
        // are handled.
        subscribeToLoginState()
        if (chromeTab) {
            initChromeTabs()
        } else {
            startLoginFlow()
        }
    }

    /**
     * A redirect that reaches the already running activity is processed here rather than in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeeplink(intent)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val logout: MenuItem = menu.findItem(R.id.skip_login)
        // The item is visible only when onBoarding and skippable are both true. Its title is null
        // when no label extra was supplied.
        logout.isVisible = onBoarding && skippable
        logout.title = skipLoginLabel
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.skip_login) {
            trackLoginSkip()
        }
        // Any selected item, the up arrow as well as skip, finishes the screen with
        // RESULT_CANCELED. Only the skip item is tracked.
        completeNavigation(Activity.RESULT_CANCELED)
        return true
    }

    override fun onResume() {
        super.onResume()
        // abortLogin is called on every resume, including the first one after onCreate and each
        // return from the Chrome tab. Whether the screen then closes depends on the state the view
        // model emits.
        viewModel.abortLogin()
    }

    private fun subscribeToLoginState() {
        viewModel.loginState
            .onEach {
                handleLoginState(it)
            }
            .catch {
                // An exception from the state flow is printed and ends collection, so later states
                // are no longer handled.
                it.printStackTrace()
            }
            .launchIn(lifecycleScope)
    }

    private fun initChromeTabs() {
        val customTabsUrl = viewModel.createChromeTabUrl(darkMode)
        // Tab intents are started with startActivity, and of the tab events only TAB_SHOWN is
        // forwarded to the view model.
        ChromeTabLifecycleListener(this, customTabsUrl).customTabsSessionFlow()
            .onEach {
                when (it) {
                    is ChromeTabEvent.ChromeTabIntent -> launchIntent(it.intent)
                    is ChromeTabEvent.Event -> handleChromeTabEvent(it.event)
                }
            }
            .flowWithLifecycle(lifecycle, minActiveState = Lifecycle.State.CREATED)
            .catch {
                // Fall back to the web view login when the Chrome tab flow fails
                viewModel.authTokenManager.emitError(it)
                it.printStackTrace()
                // The error is reported to the token manager first. The web view login is then
                // bound, so the user can still log in inside the activity.
                bindLoginWebView()
            }
            .launchIn(lifecycleScope)
    }

    private fun handleChromeTabEvent(event: ChromeTabEvent.TabEventType) {
        when (event) {
            ChromeTabEvent.TabEventType.TAB_SHOWN -> viewModel.onChromeTabShown()
            else -> {}
        }
    }

    private fun startLoginFlow() {
        bindLoginWebView()
    }

    private fun bindLoginWebView() {
        // Each emission that is a LoginWebViewEvent replaces the container content, and other
        // emission types are ignored.
        viewModel.getLoginFlow(this, darkMode)
            .onEach {
                when (it) {
                    is LoginWebView -> showLoginWebView(it)
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun launchIntent(intent: Intent) {
        startActivity(intent)
    }

    private fun showLoginWebView(loginWebView: LoginWebView) {
        // Remove existing web view
        loginContainer.removeAllViews()
        // Third-party cookies are enabled for this specific web view before it is attached to the
        // container.
        CookieManager.getInstance().setAcceptThirdPartyCookies(loginWebView.loginWebView, true)
        loginContainer.addView(loginWebView.loginWebView)
    }

    private fun onLoginAborted() {
        completeNavigation()
    }

    private fun handleDeeplink(intent: Intent?) {
        val deeplinkUrl: Uri? = intent?.data
        if (deeplinkUrl != null) {
            // The whole redirect URI, query included, is passed as a string for the view model to
            // exchange the code.
            viewModel.exchangeCodeFromDeeplink(deeplinkUrl.toString())
        } else {
            // An intent without data restarts the Chrome tab session instead.
            initChromeTabs()
        }
    }

    /**
     * Only the failed, succeeded and aborted states close the screen. Any other state leaves the
     * flows running.
     */
    private fun handleLoginState(state: LoginState) {
        when (state) {
            LoginState.LOGIN_FAILED -> {
                showLoginFailed()
            }
            LoginState.LOGIN_SUCCEED -> onLoginSucceeded()
            LoginState.LOGIN_ABORTED -> onLoginAborted()
            else -> {
                //Do nothing
            }
        }
    }

    private fun onLoginSucceeded() {
        // The skippable click event is tracked only when a login succeeds, never when it fails or
        // is aborted.
        if (skippable) trackSkippableLoginClick()
        Toast.makeText(applicationContext, R.string.login_succeeded, Toast.LENGTH_SHORT).show()
        completeNavigation(Activity.RESULT_OK)
    }

    /**
     * The result code defaults to RESULT_CANCELED, which abort and failure use. Success passes
     * RESULT_OK.
     */
    private fun completeNavigation(resultCode: Int = Activity.RESULT_CANCELED) {
        if (onBoarding && (skippable || resultCode == Activity.RESULT_OK)) {
            viewModel.authSession
        }
        // The result is set before finish so the calling activity receives it.
        setResult(resultCode)
        finish()
    }

    private fun showLoginFailed() {
        Toast.makeText(applicationContext, R.string.login_failed, Toast.LENGTH_SHORT).show()
        completeNavigation()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.login_menu, menu)
        return true
    }

    private fun trackSkippableLoginShown() {
        viewModel.trackAnalyticsEvent(
            AnalyticsEvent(
                "skippable_login_screen_shown", mapOf(
                    "skipLabel" to skipLoginLabel
                )
            )
        )
    }

    private fun trackNonSkippableLoginShown() {
        viewModel.trackAnalyticsEvent(AnalyticsEvent("non_skippable_login_screen_shown", hashMapOf()))
    }

    private fun trackLoginSkip() {
        // For example, a context extra of "Home" gives page_screen_name "loginHome", and no extra
        // gives just "login".
        val context: String? = intent.getStringExtra("context")
        viewModel.trackAnalyticsEvent(
            AnalyticsEvent(
                "login_skip", mapOf(
                    "page_screen_name" to "login${context ?: ""}"
                )
            )
        )
    }

    private fun trackSkippableLoginClick() {
        viewModel.trackAnalyticsEvent(
            AnalyticsEvent(
                "login_on_skippable_screen", mapOf(
                    "skipLabel" to skipLoginLabel
                )
            )
        )
    }

    companion object {
        /**
         * Produces the [Intent] that starts [LoginActivity].
         *
         * @param context Current application [Context]
         * @param pageContext Context from which login is initiated. For analytics
         * @param onBoarding Set `true` when login flow is starting from onboarding flow.
         * @param skippable Set `true` when login page skip is required.
         * @param darkMode Set `true` when dark mode related resources are needed for login page.
         * @param extraSkipLoginLabel Title of the skip menu item.
         * @param shouldShowChromeCustomTabs Set `true` to log in through Chrome custom tabs instead of a web view.
         */
        fun createIntent(
            context: Context,
            pageContext: String?,
            onBoarding: Boolean,
            skippable: Boolean,
            darkMode: Boolean,
            extraSkipLoginLabel: String,
            shouldShowChromeCustomTabs: Boolean,
        ): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            // A null pageContext adds no "context" extra, which trackLoginSkip then treats as an
            // empty suffix.
            pageContext?.let {
                intent.putExtra("context", it)
            }
            // These keys must match the lazy reads at the top of the activity, or those reads fall
            // back to their defaults.
            intent.putExtra("skippable", skippable)
            intent.putExtra("onBoarding", onBoarding)
            intent.putExtra("dark_mode", darkMode)
            intent.putExtra("extra_skip_login_label", extraSkipLoginLabel)
            intent.putExtra("chrome_tab", shouldShowChromeCustomTabs)
            return intent
        }
    }
}

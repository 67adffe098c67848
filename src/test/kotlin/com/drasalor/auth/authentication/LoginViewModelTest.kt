package com.drasalor.auth.authentication

import android.app.Activity
import android.app.Application
import android.accounts.Account
import android.accounts.AccountManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.nimbusds.jwt.SignedJWT
import java.security.MessageDigest
import java.util.Base64
import net.pellatix.pipoidcsdk.R
import android.os.Looper
import android.webkit.WebView
import authentication.AuthSessionStore
import authentication.AuthenticationService
import auth.TokenStorage
import contentserver.ContentServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Path
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.pellatix.pipoidcsdk.service.oidc.RefreshResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import signin.SignInServer

/**
 * The app's login layer: LoginActivity's LoginViewModel → AuthTokenManager → AuthenticationService
 * and AuthSessionStore, against the sign-in stand-in and the content server (session-token exchange).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {
    private lateinit var server: ContentServer
    private lateinit var service: AuthenticationService
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<AuthSessionStore.AuthEvent>()
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    @Before
    fun setUp() {
        server = ContentServer(Path.of("stubs/server/data"), 0)
        SignInServer.install(server)
        System.setProperty("content.server.url", server.url())
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        // The app gives the service the process's scope; here one that ends with the test.
        service = AuthenticationService(app, owner.lifecycleScope)
        owner.lifecycleScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            AuthSessionStore.eventFlow.collect { events += it }
        }
    }

    @After
    fun tearDown() {
        // The session state lives in objects that outlive the test: sign out through the app.
        if (TokenStorage(app).getAccessToken() != null) runBlocking { service.logOut(activity()) }
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        System.clearProperty("content.server.url")
        server.close()
    }

    // A new user logs in on the login page; the app's session is theirs and the app is told.
    @Test
    fun loginFlowLogsTheUserInAndTheSessionStoreHoldsTheirEmail() {
        val login = LoginViewModel(tokenManager())
        submit(openLoginPage(login), "new@reader.nl")
        waitFor {
            login.loginState.value == LoginViewModel.Companion.LoginState.LOGIN_SUCCEED && AuthSessionStore.isLoggedIn() &&
                AuthSessionStore.AuthEvent.SignedIn in events
        }
        assertEquals("new@reader.nl", AuthSessionStore.getUserInfo()?.email)
        assertEquals("new@reader.nl", AuthTokenManager.authStateFlow.value.email)
        // (The service may announce the signed-out state it starts in before that.)
        assertEquals(listOf(AuthSessionStore.AuthEvent.SignedIn), events.dropWhile { it == AuthSessionStore.AuthEvent.SignedOut })
    }

    // Error path: a code the sign-in server never gave fails the login and the user stays signed out.
    @Test
    fun aWrongCodeFailsTheLoginAndTheUserStaysSignedOut() {
        val login = LoginViewModel(tokenManager())
        val web = openLoginPage(login)
        @Suppress("DEPRECATION")
        web.webViewClient.shouldOverrideUrlLoading(web, "pipoidc://callback/YOUR_CLIENT_ID?code=made-up")
        waitFor { login.loginState.value == LoginViewModel.Companion.LoginState.LOGIN_FAILED }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AuthSessionStore.isLoggedIn())
        assertNull(TokenStorage(app).getAccessToken())
        assertFalse(events.contains(AuthSessionStore.AuthEvent.SignedIn))
    }

    // Logout ends the session at the sign-in server, clears the stored tokens and the app shows signed out.
    @Test
    fun logoutClearsTheSessionAndTheTokens() = runBlocking<Unit> {
        logIn("out@reader.nl")
        val refreshToken = TokenStorage(app).getRefreshToken()!!
        service.logOut(activity())
        assertFalse(AuthSessionStore.isLoggedIn())
        assertNull(AuthSessionStore.getUserInfo())
        assertNull(TokenStorage(app).getAccessToken())
        assertNull(AuthTokenManager.authStateFlow.value.email)
        // (SignedOut may come twice: from the cleared auth state and from logOut itself.)
        assertEquals(
            listOf(AuthSessionStore.AuthEvent.SignedIn, AuthSessionStore.AuthEvent.SignedOut),
            events.dropWhile { it == AuthSessionStore.AuthEvent.SignedOut }.distinct()
        )
        assertTrue(PipOidc.refreshTokens(refreshToken) is RefreshResult.Failure)
    }

    // Refresh swaps in new tokens for the same user; a refresh token the server no longer honours
    // (invalid_grant) signs the user out and reports who.
    @Test
    fun refreshRenewsTheTokensAndAnInvalidGrantSignsTheUserOut() = runBlocking<Unit> {
        logIn("r@reader.nl")
        val storage = TokenStorage(app)
        val before = storage.getAccessToken()
        service.refresh()
        assertNotEquals(before, storage.getAccessToken())
        assertTrue(AuthSessionStore.isLoggedIn())
        assertEquals("r@reader.nl", AuthSessionStore.getUserInfo()?.email)

        PipOidc.refreshTokens(storage.getRefreshToken()!!) // spent elsewhere: the stored one is no longer valid
        service.refresh()
        val error = AuthTokenManager.errorFlow.first() as AuthTokenManager.InvalidGrandException
        assertEquals("r@reader.nl", error.message)
        waitFor { !AuthSessionStore.isLoggedIn() }
        assertNull(storage.getAccessToken())
    }

    // SSO (MainViewModel.checkSSO → AuthenticationService.authorize): another app's session on the device is
    // offered; accepting it logs the user in, choosing another address leaves them signed out.
    @Test
    fun authorizeOffersAnotherAppsSessionAndAcceptingItLogsTheUserIn() = runBlocking<Unit> {
        val account = Account("shared@reader.nl", "nl.garnolin")
        AccountManager.get(app).addAccountExplicitly(account, null, null)
        AccountManager.get(app).setAuthToken(account, "sessionId", sessionOfAnotherApp("shared@reader.nl"))
        AccountManager.get(app).setAuthToken(account, "appNames", "other.app")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ssoDialog(activity).requireView().findViewById<View>(R.id.mpOtherAddressLink)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AuthSessionStore.isLoggedIn())

        val offered = ssoDialog(activity)
        assertEquals("shared@reader.nl", offered.requireView().findViewById<TextView>(R.id.mpEmailAddress)!!.text.toString())
        offered.requireView().findViewById<View>(R.id.closeButton)!!.performClick()
        waitFor { AuthSessionStore.isLoggedIn() }
        assertEquals("shared@reader.nl", AuthSessionStore.getUserInfo()?.email)
        // (Logging out of a shared session asks the user first: leave only this app's session for the tear-down.)
        AccountManager.get(app).removeAccountExplicitly(account)
    }

    private suspend fun ssoDialog(activity: FragmentActivity): DialogFragment {
        service.authorize(activity).launchIn(owner.lifecycleScope)
        waitFor { activity.supportFragmentManager.findFragmentByTag("singleSession") != null }
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("singleSession") as DialogFragment
    }

    /** Another app of the group logs [email] in on the server; its session id is what it leaves on the device. */
    private fun sessionOfAnotherApp(email: String): String {
        val verifier = "v".repeat(43)
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val code = Uri.parse(redirectOf(server.url() + "authorize?client_id=other&redirect_uri=other%3A%2F%2Fcb" +
            "&code_challenge=$challenge&email=" + URLEncoder.encode(email, "UTF-8"))).getQueryParameter("code")
        val token = (URL(server.url() + "token").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("grant_type=authorization_code&client_id=other&code=$code&code_verifier=$verifier".toByteArray()) }
            inputStream.bufferedReader().readText().substringAfter("\"access_token\":\"").substringBefore("\"")
        }
        return SignedJWT.parse(token).jwtClaimsSet.getStringClaim("sessionId")
    }

    private fun redirectOf(url: String): String = (URL(url).openConnection() as HttpURLConnection)
        .run { instanceFollowRedirects = false; getHeaderField("Location").also { disconnect() } }

    /**
     * LoginActivity's own view model, as it makes it: AuthViewModelFactory(AuthTokenManager(applicationContext)).
     * (LoginActivity itself can't be created under the build's resources: see the report.) The constructor is
     * internal to the main module, hence reflection for the same call.
     */
    private fun tokenManager(): AuthTokenManager = AuthTokenManager::class.java.constructors
        .single { it.parameterCount == 8 }.newInstance(app, null, null, null, null, null, 0b111110, null) as AuthTokenManager

    /** LoginActivity's web-view login (bindLoginWebView): the sign-in page in the view model's web view. */
    private fun openLoginPage(login: LoginViewModel): WebView {
        val views = mutableListOf<WebView>()
        login.getLoginFlow(activity(), false)
            .onEach { if (it is IdentityManager.LoginWebViewEvent) views += it.loginWebView }
            .launchIn(owner.lifecycleScope)
        waitFor { views.isNotEmpty() }
        return views.single()
    }

    private fun logIn(email: String) {
        submit(openLoginPage(LoginViewModel(tokenManager())), email)
        waitFor { AuthSessionStore.isLoggedIn() }
    }

    /** What the sign-in page does when the user submits [email]: the redirect to the app's callback. */
    private fun submit(web: WebView, email: String) {
        val authorize = shadowOf(web).lastLoadedUrl
        assertTrue(authorize, authorize.startsWith(server.url() + "authorize?"))
        val redirect = redirectOf("$authorize&email=${URLEncoder.encode(email, "UTF-8")}")
        @Suppress("DEPRECATION")
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, redirect))
    }

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 90_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}

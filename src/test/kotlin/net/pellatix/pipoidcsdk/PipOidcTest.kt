package net.pellatix.pipoidcsdk

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Binder
import android.os.IInterface
import android.os.Looper
import android.support.customtabs.ICustomTabsService
import androidx.browser.customtabs.CustomTabsService
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import contentserver.ContentServer
import signin.SignInServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.lang.reflect.Proxy
import java.security.MessageDigest
import java.time.Duration
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.client.NoSessionReason
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.JavaScriptAnalyticsInterface
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.service.oidc.RefreshResult
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Login SDK against the local content server standing in for the OIDC server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PipOidcTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: ContentServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<List<Map<String, Map<String, String>>>>()

    @Before
    fun setUp() {
        server = ContentServer(folder.root.toPath(), 0)
        SignInServer.install(server)
        PipOidc.init({
            baseUrl = server.url(); clientId = "cid"; countryCode = "NL"
            analyticsDelegate = object : AnalyticsDelegate {
                override fun onAnalyticsEvent(analyticsEvent: List<Map<String, Map<String, String>>>) {
                    events += analyticsEvent
                }
            }
        }, app)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun initRefusesMissingBaseUrlClientIdOrCountryAndKeepsTheEarlierConfig() {
        val bad = listOf<PipOidc.Builder.() -> Unit>(
            { clientId = "c"; countryCode = "NL" },
            { baseUrl = server.url(); countryCode = "BE" },
            { baseUrl = server.url(); clientId = "c"; countryCode = "nl" },
            { baseUrl = server.url(); clientId = "c"; countryCode = "NLD" },
        )
        bad.forEach { assertThrows(IllegalArgumentException::class.java) { PipOidc.init(it, app) } }
        val web = PipOidc.getLoginWebView(activity(), RequestInfo.Interactive(null, null)) {}
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(server.url() + "authorize?client_id=cid&"))
        PipOidc.init({ baseUrl = server.url(); clientId = "c"; countryCode = "BE" }, app)
    }

    // A new user logs in on the stand-in's login page; the redirect's code is exchanged for their tokens.
    @Test
    fun loginWebViewLoadsAuthorizeWithPkceAndLogsTheUserIn() {
        val results = LinkedBlockingQueue<LoginResult>()
        val web = PipOidc.getLoginWebView(
            activity(), RequestInfo.Interactive(Appearance.DARK, hashMapOf("campaign" to "x"))
        ) { results.add(it) }
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("S256", url.getQueryParameter("code_challenge_method"))
        assertEquals("select_account", url.getQueryParameter("prompt"))
        assertEquals("DARK", url.getQueryParameter("appearance"))
        assertEquals("x", url.getQueryParameter("campaign"))

        @Suppress("DEPRECATION")
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, logIn(url.toString(), "new@user.nl")))
        val success = results.poll(10, TimeUnit.SECONDS) as LoginResult.Success
        assertEquals("new@user.nl", email(success.idToken))
    }

    // The login screen rotated while the browser's tab shows the login page: still one tab binding, and the tab's code logs in.
    @Test
    fun customTabLoginSurvivesARotationOfItsScreen() {
        val tabs = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICustomTabsService::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.java) true else null } as IInterface
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("browser", "Tabs"),
            object : Binder() { override fun queryLocalInterface(descriptor: String) = tabs })
        shadowOf(app.packageManager).apply { // a browser that offers Custom Tabs
            addActivityIfNotPresent(ComponentName("browser", "Browser"))
            addIntentFilterForActivity(ComponentName("browser", "Browser"), IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
            addServiceIfNotPresent(ComponentName("browser", "Tabs"))
            addIntentFilterForService(ComponentName("browser", "Tabs"), IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        }
        val results = LinkedBlockingQueue<LoginResult>()
        PipOidc.showLoginCustomTab(activity(), RequestInfo.Interactive(null, null)) { results.add(it) }
        val screen = Robolectric.buildActivity(PipLoginActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tab = shadowOf(app).nextStartedActivity

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, shadowOf(app).boundServiceConnections.size)
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(logIn(tab.dataString!!, "tab@user.nl"))))
        assertEquals("tab@user.nl", email((results.poll(10, TimeUnit.SECONDS) as LoginResult.Success).idToken))
    }

    // Error paths: a code the server never gave, a refused registration, redirects for others
    @Test
    @Suppress("DEPRECATION")
    fun loginWebViewReportsBadCodesAndRefusedRegistrationAndLeavesOtherUrlsToThePage() {
        val results = LinkedBlockingQueue<LoginResult>()
        val web = PipOidc.getLoginWebView(activity(), RequestInfo.Interactive(null, null)) { results.add(it) }
        val client = web.webViewClient
        assertTrue(client.shouldOverrideUrlLoading(web, "pipoidc://callback/cid?code=made-up"))
        assertTrue(results.poll(10, TimeUnit.SECONDS) is LoginResult.Failure)
        assertFalse(client.shouldOverrideUrlLoading(web, "pipoidc://callback/cid?error=account_selection_required"))
        assertTrue(results.poll() is LoginResult.Failure.NoRegistrationAllowed)
        assertFalse(client.shouldOverrideUrlLoading(web, "pipoidc://callback/other?code=abc"))
        assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "next?code=abc"))
        assertTrue(results.isEmpty())
    }

    // Another app's session on the device is found and logs this app in without a page.
    @Test
    fun checkSsoLogsInWithTheOneSharedSessionOffersSeveralAndHonoursTheBackoff() = runBlocking<Unit> {
        addAccount("be.garnolin", "other@x.be", "s0", "app0")
        assertEquals(NoSessionsDetected(NoSessionReason.NO_SESSION_FOUND), PipOidc.checkSso())
        addAccount("nl.garnolin", "gone@x.nl", "s-gone", "app1")
        assertEquals(NoSessionsDetected(NoSessionReason.AUTOMATIC_LOGIN_FAILED), PipOidc.checkSso())
        AccountManager.get(app).removeAccountExplicitly(Account("gone@x.nl", "nl.garnolin"))

        addAccount("nl.garnolin", "a@x.nl", sessionOfAnotherApp("a@x.nl"), "app1")
        val one = PipOidc.checkSso() as SessionsDetected.OneSessionDetected
        assertEquals("a@x.nl", email(one.loginResult.idToken))
        addAccount("nl.garnolin", "b@x.nl", "s2", "app2")
        val several = PipOidc.checkSso() as SessionsDetected.MultipleSessionsDetected
        assertEquals(setOf("a@x.nl", "b@x.nl"), several.detectedSessions.map { it.email }.toSet())
        SsoBackoffManager(app).setSsoBackoff()
        assertEquals(NoSessionsDetected(NoSessionReason.SSO_BACKOFF_ACTIVE), PipOidc.checkSso())
    }

    // With no session on the server
    @Test
    fun silentLoginWithoutASessionReportsNoSession() = runBlocking<Unit> {
        assertTrue(PipOidc.loginNonInteractive(null, null) is NonInteractiveLoginResult.Failure.NoSessionException)
    }

    // The user approves the device's code elsewhere; polling then gets their tokens, once.
    @Test
    fun deviceLoginGivesTokensOnceTheCodeIsApproved() = runBlocking<Unit> {
        val start = PipOidc.startDeviceLogin() as StartDeviceLoginResult.Success
        val info = start.deviceLoginScreenInfo
        assertEquals(200, status(info.verificationUriComplete.removePrefix(server.url()) + "&email=tv%40x.nl"))
        val tokens = PipOidc.pollDeviceLogin(start) as PollDeviceLoginResult.Success
        assertEquals("tv@x.nl", email(tokens.idToken))
        assertTrue(PipOidc.pollDeviceLogin(start) is PollDeviceLoginResult.Failure)
    }

    // A refresh gives new tokens; the used refresh token is spent.
    @Test
    fun refreshGivesNewTokensAndRefusesASpentRefreshToken() = runBlocking<Unit> {
        val first = webLogin("r@x.nl")
        val refreshed = PipOidc.refreshTokens(first.refreshToken) as RefreshResult.Success
        assertEquals("r@x.nl", email(refreshed.accessToken))
        assertTrue(PipOidc.refreshTokens(first.refreshToken) is RefreshResult.Failure)
    }

    // Logout ends the server session, drops the account and reports the event.
    @Test
    fun logoutEndsTheSessionDropsTheAccountAndReportsTheEvent() = runBlocking<Unit> {
        val tokens = webLogin("out@x.nl")
        addAccount("nl.garnolin", "out@x.nl", sessionId(tokens.accessToken), app.packageName)
        // The logout runs off the calling thread: its result and event come after logout() returns.
        val results = LinkedBlockingQueue<LogoutResult>()
        PipOidc.logout(activity(), tokens.accessToken) { results.add(it) }
        assertSame(LogoutResult.Success, results.poll(10, TimeUnit.SECONDS))
        assertEquals(0, AccountManager.get(app).getAccountsByType("nl.garnolin").size)
        val event = mapOf("identity" to mapOf("client_id" to "cid", "logout_success" to "true"))
        val end = System.currentTimeMillis() + 10_000
        while (events.last().single() != event && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(event, events.last().single())
        assertTrue(PipOidc.refreshTokens(tokens.refreshToken) is RefreshResult.Failure)
    }

    // Error path
    @Test
    fun failedLogoutKeepsTheSession() {
        addAccount("nl.garnolin", "a@x.nl", "s1", app.packageName)
        val results = LinkedBlockingQueue<LogoutResult>()
        PipOidc.logout(activity(), foreignToken("s1")) { results.add(it) }
        assertTrue(results.poll(10, TimeUnit.SECONDS) is LogoutResult.Failure.UnknownException)
        assertEquals(1, AccountManager.get(app).getAccountsByType("nl.garnolin").size)
    }

    // Web events through the "MobileAnalytics" bridge
    @Test
    fun webAnalyticsFromTheLoginPageReachTheDelegate() {
        val web = PipOidc.getLoginWebView(activity(), RequestInfo.Interactive(null, null)) {}
        val bridge = shadowOf(web).getJavascriptInterface("MobileAnalytics") as JavaScriptAnalyticsInterface
        bridge.sendAnalytics("""[{"identity":{"login_type":"password"}}]""")
        bridge.sendAnalytics("""{"not":"a list"}""")
        bridge.sendAnalytics("not json")
        assertEquals(listOf(listOf(mapOf("identity" to mapOf("login_type" to "password"))), emptyList()), events)
    }

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun addAccount(type: String, email: String, sessionId: String, vararg apps: String) {
        val manager = AccountManager.get(app)
        val account = Account(email, type)
        manager.addAccountExplicitly(account, null, null)
        manager.setAuthToken(account, "sessionId", sessionId)
        manager.setAuthToken(account, "appNames", apps.joinToString("|"))
    }

    /** What the login page does when the user submits [email]: the stand-in's redirect to the callback. */
    private fun logIn(authorizeUrl: String, email: String): String =
        (URL("$authorizeUrl&email=${URLEncoder.encode(email, "UTF-8")}").openConnection() as HttpURLConnection)
            .run { instanceFollowRedirects = false; getHeaderField("Location").also { disconnect() } }

    private fun webLogin(email: String): LoginResult.Success {
        val results = LinkedBlockingQueue<LoginResult>()
        val web = PipOidc.getLoginWebView(activity(), RequestInfo.Interactive(null, null)) { results.add(it) }
        @Suppress("DEPRECATION")
        web.webViewClient.shouldOverrideUrlLoading(web, logIn(shadowOf(web).lastLoadedUrl, email))
        return results.poll(10, TimeUnit.SECONDS) as LoginResult.Success
    }

    /** Another app of the group logs [email] in on the server; its session id is what it leaves on the device. */
    private fun sessionOfAnotherApp(email: String): String {
        val verifier = "v".repeat(43)
        val code = Uri.parse(logIn(server.url() + "authorize?client_id=app1&redirect_uri=app1%3A%2F%2Fcb&code_challenge=" +
            s256(verifier), email)).getQueryParameter("code")
        val token = connect("token").run {
            requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("grant_type=authorization_code&client_id=app1&code=$code&code_verifier=$verifier".toByteArray()) }
            inputStream.bufferedReader().readText().substringAfter("\"access_token\":\"").substringBefore("\"")
        }
        return sessionId(token)
    }

    /** A token this server never signed. */
    private fun foreignToken(sessionId: String): String =
        SignedJWT(JWSHeader(JWSAlgorithm.HS256), JWTClaimsSet.Builder().claim("sessionId", sessionId).build())
            .apply { sign(MACSigner(ByteArray(32) { 7 })) }.serialize()

    private fun email(token: String): String = SignedJWT.parse(token).jwtClaimsSet.getStringClaim("email")

    private fun sessionId(token: String): String = SignedJWT.parse(token).jwtClaimsSet.getStringClaim("sessionId")

    private fun s256(verifier: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    private fun connect(path: String) = URL(server.url() + path).openConnection() as HttpURLConnection

    private fun status(path: String): Int = connect(path).run { responseCode.also { disconnect() } }
}

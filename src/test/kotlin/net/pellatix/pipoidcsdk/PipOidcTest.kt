package net.pellatix.pipoidcsdk

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.net.Uri
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import contentserver.ContentServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.client.NoSessionReason
import net.pellatix.pipoidcsdk.client.NoSessionsDetected
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.JavaScriptAnalyticsInterface
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.oidc.DeviceLoginScreenInfo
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

/** Login SDK (jobs 19-27) against the local content server standing in for the OIDC server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PipOidcTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: ContentServer
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<List<Map<String, Map<String, String>>>>()

    @Before
    fun setUp() {
        folder.newFile("authorize.json").writeText("{}")
        server = ContentServer(folder.root.toPath(), 0)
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

    // Job 19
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

    // Job 20
    @Test
    fun loginWebViewLoadsAuthorizeWithPkceAndExchangesTheRedirectCode() {
        val results = LinkedBlockingQueue<LoginResult>()
        val web = PipOidc.getLoginWebView(
            activity(), RequestInfo.Interactive(Appearance.DARK, hashMapOf("campaign" to "x"))
        ) { results.add(it) }
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/authorize", url.path)
        assertEquals("cid", url.getQueryParameter("client_id"))
        assertEquals("S256", url.getQueryParameter("code_challenge_method"))
        assertEquals("select_account", url.getQueryParameter("prompt"))
        assertEquals("DARK", url.getQueryParameter("appearance"))
        assertEquals("x", url.getQueryParameter("campaign"))
        assertEquals("pipoidc://callback/cid", url.getQueryParameter("redirect_uri"))

        @Suppress("DEPRECATION")
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "pipoidc://callback/cid?code=abc"))
        // The stand-in answers the token request with no tokens: a failure is reported.
        assertTrue(results.poll(10, TimeUnit.SECONDS) is LoginResult.Failure)
        val form = form("token")
        assertEquals("abc", form["code"])
        assertEquals("authorization_code", form["grant_type"])
        assertEquals("cid", form["client_id"])
        assertEquals("pipoidc://callback/cid", form["redirect_uri"])
        assertEquals(url.getQueryParameter("code_challenge"), s256(form.getValue("code_verifier")))
    }

    // Job 20, other redirects
    @Test
    @Suppress("DEPRECATION")
    fun loginWebViewReportsRefusedRegistrationAndLeavesOtherUrlsToThePage() {
        val results = mutableListOf<LoginResult>()
        val web = PipOidc.getLoginWebView(activity(), RequestInfo.Interactive(null, null)) { results += it }
        val client = web.webViewClient
        assertFalse(client.shouldOverrideUrlLoading(web, "pipoidc://callback/cid?error=account_selection_required"))
        assertTrue(results.single() is LoginResult.Failure.NoRegistrationAllowed)
        assertFalse(client.shouldOverrideUrlLoading(web, "pipoidc://callback/other?code=abc"))
        assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "next?code=abc"))
        assertEquals(1, results.size)
        assertEquals(404, status("token"))
    }

    // Job 22
    @Test
    fun checkSsoFindsNoSessionOneSessionOrSeveralAndHonoursTheBackoff() = runBlocking<Unit> {
        addAccount("be.garnolin", "other@x.be", "s0", "app0")
        assertEquals(NoSessionsDetected(NoSessionReason.NO_SESSION_FOUND), PipOidc.checkSso())
        addAccount("nl.garnolin", "a@x.nl", "s1", "app1")
        // One session: the silent login gets no code from the stand-in.
        assertEquals(NoSessionsDetected(NoSessionReason.AUTOMATIC_LOGIN_FAILED), PipOidc.checkSso())
        addAccount("nl.garnolin", "b@x.nl", "s2", "app2")
        val several = PipOidc.checkSso() as SessionsDetected.MultipleSessionsDetected
        assertEquals(setOf("s1" to "a@x.nl", "s2" to "b@x.nl"), several.detectedSessions.map { it.sessionId to it.email }.toSet())
        SsoBackoffManager(app).setSsoBackoff()
        assertEquals(NoSessionsDetected(NoSessionReason.SSO_BACKOFF_ACTIVE), PipOidc.checkSso())
    }

    // Job 23: the authorize answer carries its outcome in the final URL's query.
    @Test
    fun silentLoginMapsTheAuthorizeAnswer() = runBlocking<Unit> {
        val none = PipOidc.loginNonInteractive(hashMapOf("error" to "login_required", "error_description" to "no session"), null)
        assertEquals("no session", (none as NonInteractiveLoginResult.Failure.NoSessionException).message)
        val other = PipOidc.loginNonInteractive(hashMapOf("error" to "server_error", "error_description" to "down"), null)
        assertTrue(other is NonInteractiveLoginResult.Failure.UnknownException)
        assertEquals(404, status("token"))

        val withCode = PipOidc.loginNonInteractive(hashMapOf("code" to "c1"), hashMapOf("X-App" to "1"))
        assertTrue(withCode is NonInteractiveLoginResult.Failure)
        val form = form("token")
        assertEquals("c1", form["code"])
        assertEquals("pipoidc://callback/cid", form["redirect_uri"])
        assertEquals(43, form.getValue("code_verifier").length)
    }

    // Job 24
    @Test
    fun deviceLoginPostsDeviceAuthorizeAndStopsPollingOnAFinalAnswer() = runBlocking<Unit> {
        assertTrue(PipOidc.startDeviceLogin() is StartDeviceLoginResult.Failure)
        assertEquals(200, status("device/authorize"))
        val start = StartDeviceLoginResult.Success("dev-1", 1, 600, DeviceLoginScreenInfo("https://v/?c=C1", "https://v/", "C1"))
        assertTrue(PipOidc.pollDeviceLogin(start) is PollDeviceLoginResult.Failure)
        val form = form("token")
        assertEquals("dev-1", form["device_code"])
        assertEquals("cid", form["client_id"])
        assertEquals("urn:ietf:params:oauth:grant-type:device_code", form["grant_type"])
    }

    // Job 25
    @Test
    fun refreshPostsTheRefreshGrantAndReportsAnAnswerWithoutTokens() = runBlocking<Unit> {
        assertTrue(PipOidc.refreshTokens("rt-1") is RefreshResult.Failure)
        assertEquals(mapOf("refresh_token" to "rt-1", "client_id" to "cid", "grant_type" to "refresh_token"), form("token"))
    }

    // Jobs 26 and 27
    @Test
    fun logoutDeletesTheServerSessionDropsTheAccountAndReportsTheEvent() {
        addAccount("nl.garnolin", "a@x.nl", "s1", app.packageName)
        post("logout/session", "{}")
        var result: LogoutResult? = null
        PipOidc.logout(activity(), jwt("s1")) { result = it }
        assertSame(LogoutResult.Success, result)
        assertEquals(0, AccountManager.get(app).getAccountsByType("nl.garnolin").size)
        assertEquals(listOf(mapOf("identity" to mapOf("client_id" to "cid", "logout_success" to "true"))), events.single())
    }

    // Job 26, error path
    @Test
    fun failedLogoutKeepsTheSession() {
        addAccount("nl.garnolin", "a@x.nl", "s1", app.packageName)
        var result: LogoutResult? = null
        PipOidc.logout(activity(), jwt("s1")) { result = it }
        assertTrue(result is LogoutResult.Failure.UnknownException)
        assertEquals(1, AccountManager.get(app).getAccountsByType("nl.garnolin").size)
    }

    // Job 27, web events through the "MobileAnalytics" bridge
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

    private fun jwt(sessionId: String): String =
        SignedJWT(JWSHeader(JWSAlgorithm.HS256), JWTClaimsSet.Builder().claim("sessionId", sessionId).build())
            .apply { sign(MACSigner(ByteArray(32) { 7 })) }.serialize()

    private fun s256(verifier: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    private fun connect(path: String) = URL(server.url() + path).openConnection() as HttpURLConnection

    private fun status(path: String): Int = connect(path).run { responseCode.also { disconnect() } }

    /** The form the SDK last posted to [path], which the content server keeps. */
    private fun form(path: String): Map<String, String> =
        connect(path).inputStream.bufferedReader().readText().split("&")
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun post(path: String, body: String) = connect(path).run {
        requestMethod = "POST"; doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        responseCode.also { disconnect() }
    }
}

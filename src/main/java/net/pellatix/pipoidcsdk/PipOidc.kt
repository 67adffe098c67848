/*
 * Serves as the single entry point of the login SDK. `init` checks a `Builder` and then wires the
 * shared services into `lateinit` fields, which every later call relies on. The class offers
 * several ways to log in: an SSO session check, a non-interactive login, the device-code flow with
 * polling, an embedded WebView and a Custom Tab. Logout can show a warning dialog first. For the
 * Custom Tab flow, `showLoginCustomTab` must store the result callback before
 * `onCustomTabCallbackDeeplink` or `onCustomTabLoginResult` runs. The deep link exchanges its code
 * using the verifier from the most recent `startCustomTabLogin`.
 */
package net.pellatix.pipoidcsdk

import androidx.annotation.ColorRes
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import java.util.HashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabFlow
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabResult
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.client.NoSessionReason
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.controller.SsoLogoutWarningDialogController
import net.pellatix.pipoidcsdk.controller.SsoMultipleSessionDialogController
import net.pellatix.pipoidcsdk.controller.SsoSingleSessionDialogController
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.AuthorizeUrlBuilder
import net.pellatix.pipoidcsdk.service.JwtTokenParser
import net.pellatix.pipoidcsdk.service.OidcWebViewBuilder
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.DeviceLoginResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult

object PipOidc {

  const val LOG_TAG: String = "PIPOIDC_MODULE"

  /**
   * These services are only assigned by `init`. Reading them before `init` throws
   * `UninitializedPropertyAccessException`.
   */
  internal lateinit var analyticsService: AnalyticsService
  internal lateinit var oidcService: OidcService
  internal lateinit var ssoBackoffManager: SsoBackoffManager
  internal lateinit var ssoSessionService: SsoSessionService
  /**
   * The empty default serves as the "not initialised" marker that `isInitCalled` checks.
   */
  internal var clientId: String = ""
  private lateinit var ssoSessionRepository: SsoSessionRepository

  private lateinit var oidcWebViewBuilder: OidcWebViewBuilder
  private lateinit var accountManager: AccountManager

  /**
   * Set by `showLoginCustomTab` and invoked by both Custom Tab result paths. If it is invoked
   * before being set, it throws `UninitializedPropertyAccessException`.
   */
  private lateinit var customTabsResultCallback: (LoginResult) -> Unit
  private var countryCode: String = ""
  private var baseUrl: String = ""
  /**
   * The throwing variant of the init guard. Entry points that return a result type report a
   * missing `init` as a `Failure` value instead.
   */
  internal fun checkInitWasCalledOrThrowException() {
    if(!isInitCalled())
      throw IllegalStateException("You need to call the 'init' method before calling this method")
  }

  /**
   * Decides by session count. If backoff is active, it returns at once without reading sessions.
   * With 0 sessions it returns `NO_SESSION_FOUND`. With exactly 1 it attempts a silent login and
   * wraps a success in `OneSessionDetected`. With 2 or more it returns `MultipleSessionsDetected`
   * without logging in, so the caller can pass the result to `showSsoSessionDialog`.
   */
  suspend fun checkSso(
    context: CoroutineContext = Dispatchers.IO,
  ): net.pellatix.pipoidcsdk.client.CheckSsoResult = withContext(context) {
    checkInitWasCalledOrThrowException()
    Log.d(LOG_TAG, "checkSso() running on ${Thread.currentThread().name} thread")
    if (!ssoBackoffManager.isSsoAllowed()) {
      return@withContext net.pellatix.pipoidcsdk.client.NoSessionsDetected(NoSessionReason.SSO_BACKOFF_ACTIVE)
    }
    val detectedSessions = ssoSessionService.listPipSessions()
    return@withContext when (detectedSessions.size) {
      0 -> net.pellatix.pipoidcsdk.client.NoSessionsDetected(NoSessionReason.NO_SESSION_FOUND)
      1 -> {
        val firstSession = detectedSessions.first()
        Log.d(LOG_TAG, "starting non interactive login for detected SSO session ${firstSession.sessionId}")
        Log.d(LOG_TAG, "loginPipSession() running on ${Thread.currentThread().name} thread")
        // Every non-`Success` login result collapses into `AUTOMATIC_LOGIN_FAILED`, so the
        // specific failure is not passed on.
        when (val loginResult = oidcService.loginPipSession(firstSession)) {
          is NonInteractiveLoginResult.Success -> net.pellatix.pipoidcsdk.client.SessionsDetected.OneSessionDetected(
            firstSession,
            loginResult
          )

          else -> net.pellatix.pipoidcsdk.client.NoSessionsDetected(NoSessionReason.AUTOMATIC_LOGIN_FAILED)
        }
      }

      else -> net.pellatix.pipoidcsdk.client.SessionsDetected.MultipleSessionsDetected(detectedSessions)
    }
  }

  /**
   * Builds the authorize URL from `baseUrl`, `clientId` and the PKCE challenge. Non-interactive
   * requests switch interactive mode off. Appearance and extra query parameters are only added
   * when they are non-null.
   */
  private fun createAuthUrlBuilder(requestInfo: RequestInfo, codeChallenge: String): AuthorizeUrlBuilder {
    val authUrlBuilder = AuthorizeUrlBuilder(baseUrl = baseUrl, clientId, codeChallenge = codeChallenge)

    if (requestInfo is RequestInfo.NonInteractive) {
      authUrlBuilder.interactive(false)
    }

    if (requestInfo.appearance != null) {
      // The property is read again with `!!` because the compiler does not smart-cast it after the
      // null check.
      authUrlBuilder.appearance(requestInfo.appearance!!)
    }

    if (requestInfo.additionalQueryParameters != null) {
      authUrlBuilder.additionalQueryParameters(requestInfo.additionalQueryParameters!!)
    }

    return authUrlBuilder
  }

  /**
   * Returns a `Failure` instead of throwing when `init` is missing. Null maps are replaced with
   * empty ones before being passed to the service.
   */
  suspend fun loginNonInteractive(
    additionalQueryParameters: HashMap<String, String>?,
    additionalHeaders: HashMap<String, String>?,
    context: CoroutineContext = Dispatchers.IO,
  ): NonInteractiveLoginResult = withContext(context) {
    if (!isInitCalled()) {
      return@withContext NonInteractiveLoginResult.Failure.UnknownException(
        "You need to call the 'init' method before calling this method",
        IllegalStateException("You need to call the 'init' method before calling this method")
      )
    }
    Log.d("Auth", "starting non interactive login with additional parameters $additionalQueryParameters")
    oidcService.nonInteractiveLogin(
      additionalQueryParameters = additionalQueryParameters ?: hashMapOf(),
      additionalHeaders = additionalHeaders ?: hashMapOf(),
      null,
    )
  }

  private suspend fun logoutSession(
    accessToken: String,
    context: CoroutineContext = Dispatchers.IO,
  ): LogoutResult = withContext(context) {
    checkInitWasCalledOrThrowException()
    oidcService.logout(accessToken)
  }

  /**
   * Returns true only when the token's session id is present in the shared session map and that
   * session lists at least two applications. For example, a session used by this app and one other
   * gives size 2, so true. An empty map or an unknown session id gives false.
   */
  private suspend fun needToShowPreLogoutWarn(pipSsoAccessToken: String): Boolean {
    val sharedSessions = withContext(Dispatchers.IO) {
      ssoSessionService.getSessionMap()
    }
    Log.d(LOG_TAG, "Shared sessions ${sharedSessions.keys}")
    if (sharedSessions.isEmpty()) {
      return false
    }
    val tokenSessionId = pipSsoAccessToken.run {
      JwtTokenParser().getSessionIdFromToken(this@run)
    }
    val currentSession = sharedSessions[tokenSessionId] ?: return false
    Log.d(LOG_TAG, "Current session is used in ${currentSession.getApplications()}")
    return currentSession.getApplications().size >= 2
  }

  /**
   * Polls once immediately, then keeps polling while the service answers `Continue`. The loop ends
   * only on a non-`Continue` result or when the coroutine is cancelled during `delay`. The final
   * result is mapped one-to-one onto `PollDeviceLoginResult`.
   */
  suspend fun pollDeviceLogin(
    startDeviceLoginResultSuccess: StartDeviceLoginResult.Success,
    context: CoroutineContext = Dispatchers.IO,
  ): PollDeviceLoginResult = withContext(context) {
    if (!isInitCalled()) {
      return@withContext PollDeviceLoginResult.Failure.UnknownException(
        "You need to call the 'init' method before calling this method",
        IllegalStateException("You need to call the 'init' method before calling this method")
      )
    }
    var currentResult =
      oidcService.pollDeviceLogin(startDeviceLoginResultSuccess.deviceCode)
    while (currentResult is DeviceLoginResult.Continue) {
      // The interval is in seconds. For example, an interval of 5 waits 5 × 1000 = 5000 ms between
      // polls.
      delay(startDeviceLoginResultSuccess.interval * 1000.toLong())
      currentResult =
        oidcService.pollDeviceLogin(deviceCode = startDeviceLoginResultSuccess.deviceCode)
    }
    when (currentResult) {
      is DeviceLoginResult.Success -> {
        PollDeviceLoginResult.Success(
          accessToken = currentResult.accessToken,
          refreshToken = currentResult.refreshToken,
          idToken = currentResult.idToken,
        )
      }

      is DeviceLoginResult.Failure.AccessDenied -> {
        PollDeviceLoginResult.Failure.AccessDenied()
      }

      is DeviceLoginResult.Failure.ExpiredToken -> {
        PollDeviceLoginResult.Failure.ExpiredToken()
      }

      is DeviceLoginResult.Failure.NetworkFailure -> {
        PollDeviceLoginResult.Failure.NetworkFailure(currentResult.exception)
      }

      is DeviceLoginResult.Failure.UnknownException -> {
        PollDeviceLoginResult.Failure.UnknownException(
          currentResult.message,
          currentResult.exception
        )
      }

      else -> PollDeviceLoginResult.Failure.UnknownException(
        "Unknown exception while polling for device login",
        null
      )
    }
  }

  /**
   * The return type is inferred from `oidcService.refreshTokens`. The inner `withContext` always
   * moves the call onto IO, whatever `context` is passed in.
   */
  suspend fun refreshTokens(refreshToken: String, context: CoroutineContext = Dispatchers.IO) =
    withContext(context) {
      checkInitWasCalledOrThrowException()
      withContext(Dispatchers.IO) {
        return@withContext oidcService.refreshTokens(refreshToken)
      }
    }

  /**
   * A `Success` from this call is the input that `pollDeviceLogin` expects.
   */
  suspend fun startDeviceLogin(
    context: CoroutineContext = Dispatchers.IO,
  ): StartDeviceLoginResult =
    withContext(context) {
      if (!isInitCalled()) {
        return@withContext StartDeviceLoginResult.Failure.UnknownException(
          "You need to call the 'init' method before calling this method",
          IllegalStateException("You need to call the 'init' method before calling this method")
        )
      }
      return@withContext oidcService.startDeviceLogin()
    }

  fun getLoginWebView(
    activity: Activity,
    requestInfo: RequestInfo.Interactive,
    resultCallback: (LoginResult) -> Unit
  ): WebView {

    checkInitWasCalledOrThrowException()

    // Each WebView gets a fresh PKCE pair. The challenge goes into the URL, and the matching
    // verifier goes to the WebView builder for the later code exchange.
    val codeChallengeForWebView = PkceData()
    val url = createAuthUrlBuilder(requestInfo, codeChallenge = codeChallengeForWebView.challenge).build()

    Log.d("Auth", "opening login web-view for $url")

    return oidcWebViewBuilder.createWebView(
      activity = activity,
      url = url,
      codeVerifier = codeChallengeForWebView.verifier,
      resultCallback = resultCallback
    )
  }

  /**
   * Validates the builder before changing any state, so a rejected call leaves existing fields
   * untouched. Services are created in dependency order: the session repository, then the session
   * service, backoff manager and REST client, then `OidcService`, and finally the WebView builder,
   * which needs `oidcService`. Calling `init` again replaces every service.
   */
  fun init(
    init: Builder.() -> Unit,
    context: Context
  ) {
    val initialisedBuilder = Builder().apply { init() }
    if (initialisedBuilder.baseUrl.isBlank()) {
      throw IllegalArgumentException("'baseURL' cannot be empty")
    }
    if (initialisedBuilder.clientId.isBlank()) {
      throw IllegalArgumentException("A valid 'clientId' is required")
    }
    // The anchored pattern accepts exactly "BE" or "NL". The match is case-sensitive, so "be" or
    // "NLD" throws.
    if (!"^(BE|NL)$".toRegex().matches(initialisedBuilder.countryCode)) {
      throw IllegalArgumentException("A valid 'countryCode' NL or BE is required")
    }
    clientId = initialisedBuilder.clientId
    countryCode = initialisedBuilder.countryCode
    baseUrl = initialisedBuilder.baseUrl
    analyticsService = AnalyticsService(analyticsDelegate = initialisedBuilder.analyticsDelegate)
    accountManager = AccountManager.get(context)
    ssoSessionRepository = SsoSessionRepository(context, appCountryCode = countryCode)
    ssoSessionService = SsoSessionService(
      ssoSessionRepository = ssoSessionRepository,
      ssoAppName = context.applicationInfo.packageName,
    )
    ssoBackoffManager = SsoBackoffManager(context = context)
    val oidcRestClient = OidcRestClient(baseUrl = baseUrl, clientId)
    oidcService = OidcService(
      clientId = clientId,
      oidcClient = oidcRestClient,
      ssoSessionService = ssoSessionService,
      ssoBackoffManager = ssoBackoffManager,
      analyticsService = analyticsService,
    )
    oidcWebViewBuilder =
      OidcWebViewBuilder(
        analyticsDelegate = initialisedBuilder.analyticsDelegate,
        oidcService = oidcService,
        clientId
      )
  }

  /**
   * Returns immediately. Both the warning check and the logout run in coroutines on IO, so
   * `resultCallback` is invoked on an IO thread, and callers updating UI must switch threads
   * themselves.
   */
  fun logout(
    activity: Activity,
    accessToken: String,
    resultCallback: (LogoutResult) -> Unit
  ) {
    checkInitWasCalledOrThrowException()
    val logoutHandler: () -> Unit = {
      CoroutineScope(Dispatchers.IO).launch {
        val logoutResult = logoutSession(accessToken = accessToken)
        resultCallback(logoutResult)
        // Runs after `resultCallback` returns, whatever the `LogoutResult` is.
        analyticsService.publishLogoutSuccessEvent(clientId = clientId)
      }
    }
    // Runs on IO without blocking the calling thread; only the warning is shown on the main thread.
    CoroutineScope(Dispatchers.IO).launch {
    val needWarn = needToShowPreLogoutWarn(accessToken)
    Log.d("PipOidc", "needToShowPreLogoutWarn: $needWarn")
    if (needWarn) {
      // The logout handler is given to the dialog controller rather than being run here.
      val warnBeforeLogout = SsoLogoutWarningDialogController(logoutHandler)
      // The cast throws `ClassCastException` if `activity` is not a `FragmentActivity`. Dialogs
      // must be shown on the main thread, hence the switch.
      withContext(Dispatchers.Main) { warnBeforeLogout.show(activity as FragmentActivity) }
    } else {
      logoutHandler()
    }
    }
  }

  /**
   * This is a plain function, so the token exchange runs synchronously on the calling thread. A
   * `code` parameter is exchanged and an `error` parameter is reported. If both are present, the
   * callback fires twice; if neither is present, it never fires.
   */
  internal fun onCustomTabCallbackDeeplink(callbackUri: Uri) {
    callbackUri.getQueryParameter("code")?.let { code ->
      val redirectUrl = callbackUri.toString().split("?")[0]
      // Uses the verifier from the latest `startCustomTabLogin`. If another login started since
      // this URL was built, the verifier will not match the challenge that was sent.
      when (val result = oidcService.exchangeCodeForTokens(
        code,
        pkceCustomTab.verifier,
        redirectUrl
      )) {
        is CodeExchangeResult.Failure.NetworkFailure -> customTabsResultCallback(
          LoginResult.Failure.NetworkFailure(result.exception)
        )

        is CodeExchangeResult.Success -> customTabsResultCallback(
          LoginResult.Success(
            accessToken = result.accessToken,
            refreshToken = result.refreshToken,
            idToken = result.idToken,
          )
        )

        is CodeExchangeResult.Failure.UnknownException -> customTabsResultCallback(
          LoginResult.Failure.TokenExchangeFailedException(
            result.message,
            result.exception,
          )
        )
      }
    }

    // "login_required" maps to `LoginRequired`. Any other error code is reported with its
    // `error_description`, which may be null.
    callbackUri.getQueryParameter("error")?.let { error ->
      when (error) {
        "login_required" -> customTabsResultCallback(LoginResult.Failure.LoginRequired(error))
        else -> {
          val description = callbackUri.getQueryParameter("error_description")
          customTabsResultCallback(
            LoginResult.Failure.UnknownException(
              "Unexpected exception on custom tab callback:$error : $description",
              null
            )
          )
        }
      }
    }
  }

  /**
   * Overwrites any previously stored callback, so only the most recent Custom Tab login receives
   * results.
   */
  fun showLoginCustomTab(
    activity: Activity,
    requestInfo: RequestInfo.Interactive,
    resultCallback: (LoginResult) -> Unit
  ) {
    checkInitWasCalledOrThrowException()
    customTabsResultCallback = resultCallback
    activity.startActivity(PipLoginActivity.createIntent(activity, requestInfo))
  }

  /**
   * Dispatches on the `checkSso` subtype. The single-session dialog reuses the login result
   * already obtained, while the multiple-session dialog receives `oidcService`. Any other
   * `SessionsDetected` subtype throws.
   */
  fun showSsoSessionDialog(
    activity: FragmentActivity,
    ssoCheckResult: net.pellatix.pipoidcsdk.client.SessionsDetected,
    resultCallback: (NonInteractiveLoginResult) -> Unit,
    newLoginSelectedHandler: () -> Unit,
  ) {
    when (ssoCheckResult) {
      is net.pellatix.pipoidcsdk.client.SessionsDetected.OneSessionDetected -> {
        SsoSingleSessionDialogController(
          ssoCheckResult.session,
          ssoCheckResult.loginResult,
          newLoginSelectedHandler,
          ssoBackoffManager,
          ssoSessionService,
          resultCallback,
        ).showDialog(activity)
      }

      is net.pellatix.pipoidcsdk.client.SessionsDetected.MultipleSessionsDetected -> {
        SsoMultipleSessionDialogController(
          ssoCheckResult.detectedSessions,
          oidcService,
          ssoBackoffManager,
          newLoginSelectedHandler,
          ssoSessionService,
          resultCallback,
        ).showDialog(activity)
      }

      else -> throw RuntimeException("Can only show dialog if sessions are detected")
    }
  }

  /**
   * All fields default to empty or null. `init` rejects a blank `baseUrl` or `clientId` and any
   * country code other than BE or NL.
   */
  data class Builder(
    var clientId: String = "",
    var countryCode: String = "",
    var baseUrl: String = "",
    var analyticsDelegate: AnalyticsDelegate? = null,
  )

  /**
   * Holds the PKCE pair of the most recent Custom Tab login. The deep-link handler reads its
   * verifier.
   */
  private var pkceCustomTab: PkceData = PkceData()

  internal fun startCustomTabLogin(
    context: Context,
    requestInfo: RequestInfo,
    @ColorRes colorRes: Int
  ): Flow<ChromeTabResult> {
    /**
     * A new pair is created on each call so the verifier matches the challenge in the URL built
     * just below.
     */
    pkceCustomTab = PkceData()
    val authUrl =
      createAuthUrlBuilder(requestInfo, codeChallenge = pkceCustomTab.challenge).build().toString()
    return ChromeTabFlow(context, loginUrl = authUrl, colorRes = colorRes).customTabsSessionFlow()
  }

  internal fun isInitCalled(): Boolean {
    // Becomes true once `init` has assigned a non-blank `clientId`.
    return clientId.isNotBlank()
  }

  /**
   * Delivers an already-built result through the callback stored by `showLoginCustomTab`.
   */
  internal fun onCustomTabLoginResult(loginResult: LoginResult) {
    customTabsResultCallback(loginResult)
  }

}

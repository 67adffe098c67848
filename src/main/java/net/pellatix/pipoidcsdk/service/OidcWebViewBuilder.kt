package net.pellatix.pipoidcsdk.service

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.isOnline
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService

internal class OidcWebViewBuilder(
    private val analyticsDelegate: AnalyticsDelegate?,
    val oidcService: OidcService,
    private val clientId: String
) {

    fun createWebView(activity: Activity, url: URL, codeVerifier: String, resultCallback: (LoginResult) -> Unit): WebView {
        // If building the WebView on the activity throws, the application context is used instead,
        // so a view is still returned.
        val loginWebView: WebView = try {
             WebView(activity)
        } catch (e: Exception){
            Log.e("PIPOIDC_MODULE", "Error creating login webview, fallback to app context webview", e)
            WebView(activity.applicationContext)
        }
        loginWebView.settings.javaScriptEnabled = true
        // Multiple-window support is what makes onCreateWindow fire for links that target a new
        // window.
        loginWebView.settings.setSupportMultipleWindows(true)
        loginWebView.webViewClient = initLoginWebViewClient(codeVerifier, resultCallback)
        loginWebView.webChromeClient = initChromeWebViewClient(resultCallback)
        // Page scripts can reach JavaScriptAnalyticsInterface under the global name
        // MobileAnalytics.
        loginWebView.addJavascriptInterface(JavaScriptAnalyticsInterface(activity, analyticsDelegate),"MobileAnalytics")
        loginWebView.loadUrl(url.toString())
        return loginWebView
    }

    /**
     * The general (LoginResult) -> Unit callback is accepted here because function parameter types
     * are contravariant.
     */
    private fun initChromeWebViewClient(loginErrorCallback: (LoginResult.Failure) -> Unit): WebChromeClient {
        return object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                try {
                    // Links that open a new window are handed to an external app
                    val clickUrl = view?.hitTestResult?.extra
                    val context = view?.context
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl))
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    Log.e("PIPOIDC_MODULE", "error in opening external url out of the loginWebview: $e")
                    loginErrorCallback(LoginResult.Failure.ExternalUrlException(e))
                }

                // Returning false tells the WebView that no window was created, so resultMsg is
                // left unused.
                return false
            }
        }
    }

    private fun initLoginWebViewClient(codeVerifier: String, resultCallback: (LoginResult) -> Unit): WebViewClient {
        return object : WebViewClient() {
            /**
             * A null request lets the WebView load the page normally.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return if (request != null) {
                    handleLoginWebViewUrlLoading(request.url, clientId, codeVerifier, resultCallback)
                } else {
                    false
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                val context = view?.context
                // NoInternet is reported only when the device is offline; other load errors
                // produce no callback here.
                if (!context.isOnline()) {
                    resultCallback(LoginResult.Failure.NoInternet())
                }
            }

            /**
             * This String overload covers platforms that call the older variant; both overloads
             * share the same handler.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleLoginWebViewUrlLoading(Uri.parse(url), clientId, codeVerifier, resultCallback)
            }
        }
    }

    private fun handleLoginWebViewUrlLoading(
        uri: Uri,
        clientId: String,
        codeVerifier: String,
        resultCallback: (LoginResult) -> Unit
    ): Boolean {

        // Of all error values, only account_selection_required produces a callback. Because no
        // code is present, other errors fall through and return false.
        if (uri.host == "callback" &&
            uri.scheme == "pipoidc" &&
            uri.path == "/$clientId" &&
            uri.getQueryParameter("error") != null) {
            val error = uri.getQueryParameter("error")

            if (error == "account_selection_required") {
                resultCallback(LoginResult.Failure.NoRegistrationAllowed())
            }
        }

        if (
            uri.host == "callback" &&
            uri.scheme == "pipoidc" &&
            uri.path == "/$clientId" &&
            uri.getQueryParameter("code") != null
        ) {
            val code = uri.getQueryParameter("code")

            // The exchange runs on an IO thread, so resultCallback is called from that thread, and
            // the coroutine is not tied to the WebView's lifetime.
            GlobalScope.launch(Dispatchers.IO) {
                code?.let {
                    // The redirect URI sent with the code comes from CallbackUri(clientId), so it
                    // must match the one in the authorization request.
                    when (val codeExchangeResult = oidcService.exchangeCodeForTokens(code, codeVerifier, CallbackUri(clientId).toString())) {
                        is CodeExchangeResult.Success -> resultCallback(
                            LoginResult.Success(
                                codeExchangeResult.idToken,
                                codeExchangeResult.accessToken,
                                codeExchangeResult.refreshToken
                            )
                        )
                        is CodeExchangeResult.Failure.NetworkFailure -> resultCallback(LoginResult.Failure.NetworkFailure(codeExchangeResult.exception))
                        is CodeExchangeResult.Failure.UnknownException -> resultCallback(LoginResult.Failure.TokenExchangeFailedException(codeExchangeResult.message, codeExchangeResult.exception))
                    }
                }
            }

            // Returning true keeps the WebView from trying to load the custom-scheme callback URL.
            return true
        }
        return false
    }
}

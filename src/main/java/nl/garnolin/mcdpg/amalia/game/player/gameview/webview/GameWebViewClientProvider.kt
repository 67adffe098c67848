/*
 * Supplies the clients for the game web view. The chrome client forwards page console output to
 * the log only in SDK debug mode. The page client injects the postMessage bridge script at each
 * page start. It also hands the WebView to the caller's callback whenever a page finishes loading.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient

internal class GameWebViewClientProvider(
    sdkSettings: AmaliaSdkSettings,
    private val jsProvider: GameJavascriptProvider,
) : AccompanistWebViewClient() {
    // Properties
    private val isDebugMode = sdkSettings.debug
    val webChromeClient = object : AccompanistWebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Only the log depends on debug mode; the super implementation's return value is
            // passed through unchanged.
            if (isDebugMode) log("[AmaliaGameWebView]", consoleMessage?.message())
            return super.onConsoleMessage(consoleMessage)
        }
    }

    // Methods
    fun getWebViewClient(
        onPageLoadFinished: (WebView) -> Unit,
    ): AccompanistWebViewClient {
        return object : AccompanistWebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                view?.let { onPageLoadFinished.invoke(it) }
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The script is injected again on every page start, because a new page does not
                // keep window objects set by the previous one.
                view?.evaluateJavascript(jsProvider.subscribePostMessage, null)
            }
        }
    }
}

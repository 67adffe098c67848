/*
 * Checks a loaded game web page by running each injected verifier concurrently and waiting for all
 * of them. Each verifier's result is inspected on its own. Only failures carrying a
 * WebViewVerifierException are wrapped, logged and passed to the caller's callback. Successes and
 * all other failures are dropped silently.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.WebViewVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.WebViewVerifierException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class GameWebPageMonitor(
    private val webViewVerifiers: Set<WebViewVerifier>
) {

    suspend fun monitorOnGameWebPageLoaded(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
        onVerificationFailed: (GameWebPageLoadedMonitorException) -> Unit
    ) {
        // coroutineScope returns only after every async child completes; if a child throws, the
        // other children are cancelled and the exception propagates to the caller.
        coroutineScope {
            // Runs all verifiers concurrently and waits for every one of them
            webViewVerifiers.map { verifier ->
                async {
                    verifyAndCatch(monitorSettings, verifier, webView, onVerificationFailed)
                }
            }.awaitAll()
        }
    }

    internal suspend fun verifyAndCatch(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        verifier: WebViewVerifier,
        webView: WebView,
        onError: (GameWebPageLoadedMonitorException) -> Unit
    ) {
        // The else branch covers success and any other result subtype, which produce no callback.
        when (val result = verifier.verify(monitorSettings, webView)) {
            is AmaliaResult.Failure -> {
                // Failures whose cause is not a WebViewVerifierException are ignored, not
                // reported.
                if (result.e is WebViewVerifierException) {
                    onError(GameWebPageLoadedMonitorException.from(webView, result.e))
                }
            }
            else -> Unit
        }
    }

    data class GameWebPageLoadedMonitorException(
        val currentUrl: String,
        val originalUrl: String,
        override val cause: Throwable
    ) : Exception("Error monitoring on game loaded on current url: $currentUrl, original url: $originalUrl", cause) {

        companion object {
            /**
             * Null URLs become empty strings, and the exception is logged as soon as it is built.
             */
            fun from(webView: WebView, e: Throwable) =
                GameWebPageLoadedMonitorException(
                    currentUrl = webView.url.orEmpty(),
                    originalUrl = webView.originalUrl.orEmpty(),
                    cause = e
                ).also { exception ->
                    log(exception.message, throwable = exception)
                }
        }
    }
}

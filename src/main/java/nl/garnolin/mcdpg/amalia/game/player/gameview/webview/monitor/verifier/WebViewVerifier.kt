package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Implementations report a failed check through the returned result rather than by throwing.
 */
internal interface WebViewVerifier {
    /**
     * @return a success if the verification passed or was skipped
     * and a failure with the exception if verification failed
     */
    suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
    ): AmaliaResult<Unit>
}

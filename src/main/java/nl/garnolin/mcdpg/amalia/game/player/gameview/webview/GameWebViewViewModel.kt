/*
 * Starts page-load monitoring for a game web page without blocking the caller, using the view
 * model's scope so the work is cancelled when the view model is cleared and the injected
 * dispatcher so that it can be swapped in tests.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor

internal class GameWebViewViewModel(
    private val gameWebPageMonitor: GameWebPageMonitor,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    fun onGameWebPageLoaded(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
        onError: (GameWebPageMonitor.GameWebPageLoadedMonitorException) -> Unit
    ) {
        // Every verifier runs as a child of this coroutine, so each WebView access inside
        // monitoring happens on mainDispatcher.
        viewModelScope.launch(mainDispatcher) {
            gameWebPageMonitor.monitorOnGameWebPageLoaded(monitorSettings, webView, onError)
        }
    }
}

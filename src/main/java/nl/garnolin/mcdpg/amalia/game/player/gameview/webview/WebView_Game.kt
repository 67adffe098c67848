/*
 * Prepares a WebView to host a game and carries events both ways. setupGameRequiredConfig turns on
 * scripting and DOM storage, setupGameEventListener exposes a Koin-built listener to page scripts
 * as PgsdkEventBridge, and transmitGameEvent sends events into the page by running generated
 * JavaScript.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import org.koin.core.parameter.parametersOf

internal fun WebView.setupGameRequiredConfig() {
    // Keeps the display awake while this view is shown.
    keepScreenOn = true
    settings.apply {
        domStorageEnabled = true

        // Script in webview is required as all communication is done via JS
        javaScriptEnabled = true
    }
}

internal fun WebView.setupGameEventListener(onEventListener: (ReceivableGameEvent) -> Unit) {
    // Koin builds the listener with onEventListener as its construction parameter, so calls from
    // the page reach that callback.
    val jsPgsdkEventsListener = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<JsPgsdkEventsListener> { parametersOf(onEventListener) }
    addJavascriptInterface(jsPgsdkEventsListener, "PgsdkEventBridge")
}

internal fun WebView.transmitGameEvent(event: TransmittableGameEvent) {
    val javaScriptProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<GameJavascriptProvider>()
    val postMessageJs = javaScriptProvider.getPostMessageJs(event)
    // The callback is null because the script's result is never read.
    evaluateJavascript(postMessageJs, null)
}

/*
 * Builds the JavaScript snippets for the game web view. One script installs
 * window.ReactNativeWebView.postMessage so page messages reach the native PgsdkEventBridge object.
 * The other delivers a TransmittableGameEvent into the page through window.postMessage.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

internal class GameJavascriptProvider(
    private val transmittableGameEventMapper: TransmittableGameEventMapper,
) {
    companion object {
        // Interface
        const val INTERFACE_NAME = "PgsdkEventBridge"

        // Subscribe JS
        private val jsSubscribePostMessage = """
            window.ReactNativeWebView = {
              postMessage: function(data) {
                $INTERFACE_NAME.onPgsdkEvent(String(data));
              }
            };
            """.trimIndent()
    }
    // Properties
    val subscribePostMessage = jsSubscribePostMessage

    // Methods
    fun getPostMessageJs(event: TransmittableGameEvent): String {
        // The mapper's payload is inserted verbatim as the call argument, so it must already be a
        // valid JavaScript expression.
        return """
            window.postMessage(${transmittableGameEventMapper.toJsPayload(event = event)})  
        """.trimIndent()
    }
}

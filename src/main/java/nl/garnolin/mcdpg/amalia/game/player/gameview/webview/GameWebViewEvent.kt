/*
 * A closed set of events coming from the game page. The objects carry no data. The data classes
 * carry plain strings from the page, and an InGameResult rank may be null.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

sealed interface GameWebViewEvent {
    object InGameStarted : GameWebViewEvent
    object InGameCompleted : GameWebViewEvent
    object GameLoaded : GameWebViewEvent
    data class AdBreak(val type: String) : GameWebViewEvent
    data class InGameResult(val value: String, val unit: String, val rank: String?) :
        GameWebViewEvent
    data class Share(
        val text: String,
        val config: Map<String, String>,
    ) : GameWebViewEvent
    data class OpenLink(val url: String) : GameWebViewEvent
}

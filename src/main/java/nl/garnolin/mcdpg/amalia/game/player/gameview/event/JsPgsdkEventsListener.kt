package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import android.webkit.JavascriptInterface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent

/**
 * Handler of the game events sent from the JS environment to the Android app.
 */
internal class JsPgsdkEventsListener(
    private val onReceiveGameEvent: (ReceivableGameEvent) -> Unit,
    private val receivableGameEventMapper: ReceivableGameEventMapper,
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    private val main = CoroutineScope(mainDispatcher)

    /**
     * The WebView calls this on a background thread, not the main thread.
     */
    @JavascriptInterface
    fun onPgsdkEvent(data: String): Boolean {
        // Map the event off the calling thread and deliver it on the main dispatcher.
        main.launch {
            // The mapper never throws, so onReceiveGameEvent always runs, with Unknown for bad
            // input.
            val event = withContext(ioDispatcher) {
                receivableGameEventMapper.toReceivableGameEvent(data)
            }
            onReceiveGameEvent(event)
        }
        // Returns true once the work is queued, before mapping or delivery happens.
        return true
    }
}

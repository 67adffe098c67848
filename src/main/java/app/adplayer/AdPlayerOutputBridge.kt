/*
 * Declares the callbacks the player page may call on its exposed Kotlin object; each one carries
 * @JavascriptInterface so WebView makes it reachable from script.
 */
package app.adplayer

import android.webkit.JavascriptInterface
import tv.teads.sdk.engine.bridges.BridgeInterface

interface AdPlayerOutputBridge:BridgeInterface {
    @JavascriptInterface
    fun notifyPlayerReady()
    @JavascriptInterface
    fun notifyPlayerEvent(event: String)
    @JavascriptInterface
    fun notifyProgressUpdated(progress: Long, duration: Long)

    @JavascriptInterface
    fun setFixedBackgroundImage(imageUrl: String)
}

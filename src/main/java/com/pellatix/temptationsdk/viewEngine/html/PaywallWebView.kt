/*
 * Shows HTML templates in a WebView, exchanges messages with the page and can lock scrolling.
 * Construction enables JavaScript, injects the registered custom fonts after each page finishes
 * loading and registers PaywallJSInterface. Page messages then reach handleJsMessage, which parses
 * them and routes actions and analytics events to the optional delegates. loadTemplate copies the
 * template's scrollable flag before loading, and every scroll override checks that flag.
 */
package com.pellatix.temptationsdk.viewEngine.html

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogLevel
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.parser.MessageParser
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate

internal class PaywallWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var scrollable: Boolean = true
) : WebView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Handler names the page passes as the first argument of postMessage; any other name is
         * only logged.
         */
        private const val HANDLER_ACTION = "temptationActionHandler"
        private const val HANDLER_DATALAYER = "temptationDataLayerHandler"
    }

    /**
     * While these are null, parsed actions or events are dropped without logging.
     */
    var actionDelegate: ActionDelegate? = null
    var analyticsDelegate: AnalyticsDelegate? = null

    /**
     * messageParser is declared below this block, so it is not yet initialised while init runs;
     * nothing here may call handleJsMessage directly.
     */
    init {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(w: WebView?, url: String?) {
                // Re-sends the whole font map after every page load; the page must define
                // temptation.addCustomFonts, and the script result is ignored.
                evaluateJavascript("temptation.addCustomFonts(${CustomFonts.jsonString()})") {}
            }
        }
        loadSettings()
        loadJsBridge()
    }

    private val messageParser = MessageParser()

    /**
     * Invoked from JavascriptInterface calls, which arrive on a WebView background thread, so the
     * delegates are called off the main thread.
     */
    private fun handleJsMessage(handler: String, message: String) {
        val logger = LogDog.logger
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(
                logger,
                null,
                "Received from handler: $handler, message $message",
                null,
                LogDogLevel.Debug
            )
        }
        when (handler) {
            HANDLER_ACTION -> {
                // A null parse result is logged at debug level, and no delegate is called.
                val action = messageParser.parseAction(message)
                if (action == null) {
                    val actionLogger = LogDog.logger
                    if (actionLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                        LogDog.log(actionLogger, null, "Failed to parse action with content $message", null, LogDogLevel.Debug)
                    }
                } else {
                    actionDelegate?.onActionEvent(action)
                }
            }

            HANDLER_DATALAYER -> {
                val event = messageParser.parseAnalytics(message)
                if (event == null) {
                    val eventLogger = LogDog.logger
                    if (eventLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                        LogDog.log(eventLogger, null, "Failed to parse event with content $message", null, LogDogLevel.Debug)
                    }
                } else {
                    // Each event is delivered alone, in a one-element array.
                    analyticsDelegate?.onAnalyticsEvent(arrayOf(event))
                }
            }

            else -> {
                val otherLogger = LogDog.logger
                if (otherLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                    LogDog.log(
                        otherLogger,
                        null,
                        "Received a message that does not fit any handler: $handler",
                        null,
                        LogDogLevel.Info
                    )
                }
            }
        }
    }

    private fun loadJsBridge() {
        @Suppress("SetJavaScriptEnabled")
        addJavascriptInterface(PaywallJSInterface { handler, message ->
            try {
                // Null covers both a missing message and the string "undefined", which
                // PaywallJSInterface maps to null.
                if (message == null) {
                    val logger = LogDog.logger
                    if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                        LogDog.log(
                            logger,
                            null,
                            "Received a js message on $handler with null message",
                            null,
                            LogDogLevel.Info
                        )
                    }
                } else {
                    handleJsMessage(handler, message)
                }
            } catch (e: Exception) {
                val logger = LogDog.logger
                if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                    LogDog.log(logger, null, e.toString(), null, LogDogLevel.Error)
                }
            }
        }, "temptationJSAndroidBridge")
    }

    /**
     * Skipping super while scrolling is locked stops scroller-driven movement such as flings.
     */
    override fun computeScroll() {
        if (scrollable) { // Only scroll when the template allows it
            super.computeScroll()
        }
    }

    fun loadTemplate(template: HtmlTemplate) {
        scrollable = template.scrollable
        // A null base URL makes the document's base about:blank, so relative URLs in the HTML have
        // no server to resolve against.
        loadDataWithBaseURL(null, template.html, "text/html; charset=utf-8", "utf-8", null)
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Skipping super leaves the scroll position unchanged, and false reports no over-scroll.
        return if (scrollable) {
            super.overScrollBy(
                deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent
            )
        } else {
            false
        }
    }

    override fun scrollBy(x: Int, y: Int) {
        if (scrollable) {
            super.scrollBy(x, y)
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        if (scrollable) {
            super.scrollTo(x, y)
        }
    }

    private fun loadSettings() {
        settings.javaScriptEnabled = true
    }

    /**
     * evaluateJavascript must be called on the UI thread, and its callback runs there with the
     * result as JSON text: "640" gives 640, while "640.5", a quoted string or "null" give null.
     */
    fun getScrollHeight(callback: (Int?) -> Unit) {
        evaluateJavascript("temptation.getTemplateHeight()") { codedHeight ->
            callback.invoke(
                codedHeight.toIntOrNull()
            )
        }
    }
}

/*
 * WebView chrome client that forwards JavaScript console output to TeadsLog only when debuggable.
 * It answers every alert, confirm and prompt dialog itself without showing any UI. Each handler
 * returns true, marking the event as consumed.
 */
package webview

import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import tv.teads.sdk.utils.logger.TeadsLog

internal class CrashLoggingChromeClient(private val debuggable: Boolean) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (!debuggable) {
            return true
        }

        val message = "Unhandled javascript execution error: ${consoleMessage.message()}" +
                " --- from line ${consoleMessage.lineNumber()} of js"

        // TIP and LOG map to info, and any level not listed falls back to debug.
        when (consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.DEBUG -> TeadsLog.d(TAG, message)
            ConsoleMessage.MessageLevel.ERROR -> TeadsLog.e(TAG, message)
            ConsoleMessage.MessageLevel.TIP,
            ConsoleMessage.MessageLevel.LOG -> TeadsLog.i(TAG, message)
            ConsoleMessage.MessageLevel.WARNING -> TeadsLog.w(TAG, message)
            else -> TeadsLog.d(TAG, message)
        }
        return true
    }

    companion object {

        private val TAG = "ChromeClient"
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // Confirming at once lets the page's alert() return as if OK were pressed.
        result.confirm()
        return true
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // Cancelling makes the page's confirm() return false.
        result.cancel()
        return true
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        // Cancelling makes the page's prompt() return null.
        result.cancel()
        return true
    }

}

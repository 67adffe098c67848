/*
 * Object exposed to page JavaScript: postMessage passes the handler name and message to the Kotlin
 * callback, turning the literal string "undefined" into null.
 */
package com.pellatix.temptationsdk.viewEngine.html

import android.webkit.JavascriptInterface

internal class PaywallJSInterface(private val messageHandler: (String, String?) -> Unit) {
    @JavascriptInterface
    fun postMessage(handler: String, message: String?) {
        if (message == "undefined") {
            messageHandler(handler, null)
        } else {
            messageHandler(handler, message)
        }
    }
}

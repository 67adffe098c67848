/*
 * Lets JavaScript in a WebView call sendAnalytics with a JSON string, which is parsed with Moshi
 * into plain maps and lists and passed to the analytics delegate. A JSON array is forwarded as the
 * event list, and any other JSON sends an empty list. Errors from parsing or from the delegate are
 * logged and not rethrown to the page.
 */
package net.pellatix.pipoidcsdk.service

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class JavaScriptAnalyticsInterface(private val mContext: Context, private val analyticsDelegate: AnalyticsDelegate?) {

    /**
     * An adapter for Any turns JSON objects into Maps, arrays into Lists and numbers into Doubles.
     */
    private val adapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("unused")
    @JavascriptInterface
    fun sendAnalytics(json: String?) {
        // A null string from the page is ignored and nothing reaches the delegate.
        if (json != null) {
            try {
                val analyticsData = adapter.fromJson(json)
                if (analyticsDelegate != null) {
                    if (analyticsData is List<*>) {
                        @Suppress("UNCHECKED_CAST")
                        analyticsDelegate.onAnalyticsEvent(analyticsData as List<Map<String, Map<String, String>>>)
                    } else {
                        analyticsDelegate.onAnalyticsEvent(emptyList())
                    }
                }
            } catch (e: Exception) {
                Log.e("PIPOIDC_MODULE", "Exception while sending analyticsData to analyticsDelegate: ${e.message}", e)
            }
        }
    }
}

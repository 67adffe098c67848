/*
 * WebView built on the application context, so it does not keep the Activity that was passed in
 * alive. destroyWebView tears the view down one second later through TaskScheduler. After that,
 * evaluateJavascript calls are dropped.
 */
package webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebView
import scheduling.TaskScheduler

class SafeWebView : WebView {

    private var destroyed: Boolean = false

    constructor(context: Context) : super(context.applicationContext)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context.applicationContext,
        attrs,
        defStyleAttr
    )

    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        if (destroyed) return
        super.evaluateJavascript(script, callback)
    }

    fun destroyWebView() = TaskScheduler.schedule({
        destroyed = true

        clearHistory()

        onPause()
        removeAllViews()
        destroy()
    }, 1000L)

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        // Content goes through loadDataWithBaseURL with null URLs, so it is not loaded as a data:
        // URL.
        super.loadDataWithBaseURL(null, data, mimeType, encoding, null)
    }
}

package webview

import android.os.Build
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient

open class CrashSafeWebViewClient(
    private val listener: RenderGoneListener? = null,
) : WebViewClient() {

    /**
     * True only on API 26+ when the renderer crashed and the gone view is the tracked one.
     */
    protected fun isCrashedWebView(
        goneWebView: WebView,
        detail: RenderProcessGoneDetail,
        webView: WebView?
    ): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail.didCrash() && goneWebView == webView
    }

    override fun onRenderProcessGone(webView: WebView, detail: RenderProcessGoneDetail): Boolean {
        // This callback needs API 26. Returning false here leaves the renderer loss to the system,
        // which then kills the app, whether the renderer crashed or was killed for memory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            listener?.onWebViewGone()
            // Detach the dead view so it is not drawn again.
            if (webView.parent is ViewGroup) {
                (webView.parent as ViewGroup).removeView(webView)
            }
            return true
        }
        return false
    }

    fun interface RenderGoneListener {

        fun onWebViewGone()
    }
}

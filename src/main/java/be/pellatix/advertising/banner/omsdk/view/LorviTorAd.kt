package be.pellatix.advertising.banner.omsdk.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ow.d_2
import ui.a_2
import ui.b_2
import ui.c_2
import ui.e_2
import ui.h_2
import ui.j_2
import ui.k_2
import ads.banner.PixelConverter

internal class LorviTorAd : LinearLayout, DefaultLifecycleObserver {
    private val webView: WebView
    private var adSession: a_2? = null
    private var lifecycle: Lifecycle? = null

    constructor(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        height: Int,
        dpPixelConverter: PixelConverter,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        // The lifecycle is kept so onDestroy can unregister this observer, and the view is not
        // held by the owner afterwards.
        lifecycle = lifecycleOwner.lifecycle.also { it.addObserver(this) }
        webView = WebView(context).apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
            }
            webViewClient = object : WebViewClient() {
                // This runs after every finished page load, so each load starts a new session that
                // replaces adSession.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // The measurement session is started once the ad content has been rendered
                    adSession = createAdSession(context, view).also { it.d() }
                }
            }
        }
        // Width fills the parent, and the given height is in dp, converted to pixels.
        addView(
            webView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpPixelConverter.dpToPx(context, height)),
        )
    }

    companion object {
        fun create(context: Context, lifecycleOwner: LifecycleOwner, height: Int, dpPixelConverter: PixelConverter) =
            LorviTorAd(context, lifecycleOwner, height, dpPixelConverter)
    }

    fun loadHtml(html: String) {
        // With a null base URL, relative links in the HTML do not resolve.
        webView.loadDataWithBaseURL(null, html, "text/html", d_2.b.name(), null)
    }

    /**
     * Both fields are cleared, so a repeated call does nothing more.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adSession?.b()
        adSession = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    private fun createAdSession(context: Context, webView: WebView): a_2 {
        // The application context is passed, so no Activity reference is held here.
        ti.a_2.a(context.applicationContext)
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val adSessionConfiguration = b_2.a(
            e_2.DEFINED_BY_JAVASCRIPT,
            h_2.BEGIN_TO_RENDER,
            j_2.JAVASCRIPT,
            j_2.NONE,
            false,
        )
        val adSessionContext = c_2.a(k_2.a(packageName, packageInfo.versionName), webView, null, null)
        return a_2.a(adSessionConfiguration, adSessionContext).apply {
            c(webView)
        }
    }
}

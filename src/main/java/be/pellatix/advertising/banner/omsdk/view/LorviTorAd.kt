/*
 * Renders ad HTML in a JavaScript-enabled WebView and measures it through an Open Measurement ad
 * session. The constructor registers the view as an observer of the given lifecycle and adds the
 * WebView, whose height is converted from dp to pixels. Callers pass markup through loadHtml. Each
 * time a page finishes loading, any earlier session is finished and a new one is created,
 * registered with the WebView and started. When the lifecycle owner is destroyed, the session is
 * finished and the observer removed.
 */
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
import com.iab.omid.library.pellatix.Omid
import com.iab.omid.library.pellatix.adsession.AdSession
import com.iab.omid.library.pellatix.adsession.AdSessionConfiguration
import com.iab.omid.library.pellatix.adsession.AdSessionContext
import com.iab.omid.library.pellatix.adsession.CreativeType
import com.iab.omid.library.pellatix.adsession.ImpressionType
import com.iab.omid.library.pellatix.adsession.Owner
import com.iab.omid.library.pellatix.adsession.Partner
import ads.banner.PixelConverter

class LorviTorAd : LinearLayout, DefaultLifecycleObserver {
    private val webView: WebView
    private var adSession: AdSession? = null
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
        // The lifecycle is kept in a field so that onDestroy can remove this observer again.
        lifecycle = lifecycleOwner.lifecycle.also { it.addObserver(this) }
        webView = WebView(context).apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // The measurement session is started once the ad content has been rendered
                    adSession?.finish()
                    // The earlier session is finished first, so repeated page loads leave at most
                    // one live session.
                    adSession = createAdSession(context, view).also { it.start() }
                }
            }
        }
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
        // Each call replaces the page and leads to onPageFinished, which restarts measurement.
        webView.loadDataWithBaseURL(null, html, "text/html", Charsets.UTF_8.name(), null)
    }

    /**
     * Nulling both fields means a second destroy call finishes nothing and removes nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adSession?.finish()
        adSession = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    private fun createAdSession(context: Context, webView: WebView): AdSession {
        // Activation runs with the application context before every session is created.
        Omid.activate(context.applicationContext)
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.DEFINED_BY_JAVASCRIPT,
            ImpressionType.BEGIN_TO_RENDER,
            Owner.JAVASCRIPT,
            Owner.NONE,
            false,
        )
        // The partner is identified by the app's package name and version name; the two nulls
        // supply no further context values.
        val adSessionContext = AdSessionContext.createHtmlAdSessionContext(Partner.createPartner(packageName, packageInfo.versionName), webView, null, null)
        return AdSession.createAdSession(adSessionConfiguration, adSessionContext).apply {
            registerAdView(webView)
        }
    }
}

/*
 * Hosts a video ad player inside a WebView and connects it both ways with adCoreInput. The init
 * block builds and configures the WebView on the main dispatcher and loads the player HTML. When
 * the page first finishes loading, it sends the asset to the page and hands later navigation to
 * AdPlayerWebViewClient. The page calls back through the methods exposed as "adPlayerOutput",
 * which forward events and progress to adCoreInput and create the slot-bounds and fixed-background
 * helpers. onAttachMediaView places the WebView and those helpers in a MediaView, and release
 * tears them down.
 */
package app.adplayer

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import assets.GetAsset
import endscreen.VideoComponent2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Loggers
import studio.FixedBackgroundAware
import studio.FixedBackgroundView
import threading.DispatcherProvider
import threading.runOnUiThread
import tv.teads.sdk.core.a_2
import tv.teads.sdk.core.components.player.adplayer.studio.StudioSlotBounds
import tv.teads.sdk.core.model.VideoAsset
import tv.teads.sdk.engine.bridges.AdPlayerBridge
import tv.teads.sdk.renderer.MediaView
import tv.teads.sdk.utils.imageManager.ImageDownloader
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.sumologger.SumoLogger
import webview.CrashLoggingChromeClient
import webview.CrashSafeWebViewClient
import webview.SafeWebView

/**
 * assetVersion selects the HTML returned by GetAsset.getHtmlPlayer and userAgent replaces the
 * WebView's user agent; the other arguments go to VideoComponent2.
 */
class AdPlayerComponent(
    assetVersion: String,
    userAgent: String,
    videoAsset: VideoAsset,
    adCoreInput: a_2,
    context: Context,
    loggers: Loggers,
) : VideoComponent2(videoAsset, adCoreInput, context, loggers),
    AdPlayerBridge.AdPlayerControl,
    AdPlayerOutputBridge,
    FixedBackgroundAware {

    /**
     * Assigned inside the coroutine launched by init, so any member that reads it before that
     * coroutine has run throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: SafeWebView
    /**
     * Stays null until the page calls notifyPlayerReady, so the safe calls in onAttachMediaView
     * and release do nothing before then.
     */
    private var studioSlotBounds: StudioSlotBounds? = null
    /**
     * Stays null until the page calls setFixedBackgroundImage, and each such call replaces it with
     * a new view.
     */
    private var fixedBackground: FixedBackgroundView? = null

    init {
        // Runs on the main dispatcher because a WebView must be created and used on the UI thread;
        // any exception during setup is caught below and only logged.
        CoroutineScope(DispatcherProvider.main()).launch {
            try {
                webView = SafeWebView(context, null, 0).apply {
                    tag = "TeadsAdPlayerWebView"
                }
                val adPlayerHtml = GetAsset.getHtmlPlayer(assetVersion, context)
                // Dark mode follows the device night bits: night yes turns forced dark on, while
                // night no or undefined turns it off; on WebViews without the feature nothing is
                // set.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            WebSettingsCompat.setForceDark(
                                webView.settings,
                                WebSettingsCompat.FORCE_DARK_ON,
                            )
                        }

                        Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                            WebSettingsCompat.setForceDark(
                                webView.settings,
                                WebSettingsCompat.FORCE_DARK_OFF,
                            )
                        }
                    }
                }
                // JavaScript and DOM storage are needed by the player page and its bridge, and
                // LOAD_NO_CACHE stops the WebView from serving loads from its cache.
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                webView.settings.userAgentString = userAgent
                webView.settings.setAppCacheEnabled(false)
                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                webView.isVerticalScrollBarEnabled = false
                webView.isHorizontalScrollBarEnabled = false
                // Lets the page start media playback without a user tap.
                webView.settings.mediaPlaybackRequiresUserGesture = false

                // A transparent background lets views behind the WebView show through.
                @Suppress("DEPRECATION")
                webView.setBackgroundColor(Color.TRANSPARENT)

                // Ajout de l'écouteur qui détectera que la webView a bien chargé la page
                webView.webViewClient = object : CrashSafeWebViewClient() {
                    // Because this handler swaps itself out for AdPlayerWebViewClient on the first
                    // page finish, initPlayer is sent once and later navigations go to adCoreInput
                    // instead.
                    override fun onPageFinished(view: WebView, url: String) {
                        webView.webViewClient = AdPlayerWebViewClient(adCoreInput)
                        // On envoie la commande initPlayer seulement une fois la page chargée
                        webView.evaluateJavascript("AdPlayerModule.initPlayer(${videoAsset.h()})", null)
                    }
                }
                webView.webChromeClient = CrashLoggingChromeClient(true)
                // Exposes this object to page script as adPlayerOutput; only methods marked
                // @JavascriptInterface are callable, and WebView runs them on its own background
                // thread, not the main thread.
                webView.addJavascriptInterface(this@AdPlayerComponent, "adPlayerOutput")

                // Comes after the clients and the interface are set, so that both the first
                // onPageFinished and the bridge are in place when the page runs.
                loadHtml(adPlayerHtml)
            } catch (ex: Exception) {
                TeadsLog.e("AdPlayerComponent", "Failed to initialize AdPlayer", ex)
                this@AdPlayerComponent.loggers.sumoLogger?.e("AdPlayerComponent.init", "Failed to initialize AdPlayer", ex)
            }
        }
    }

    /**
     * getLocalPageUrl returns null, so the bundled HTML is loaded with videoAsset.d() as the base
     * URL; on that path adPlayerHtml must be non-null, or the !! throws.
     */
    private fun loadHtml(adPlayerHtml: String?) {
        val localUrl = AdPlayerHtmlSource.getLocalPageUrl()
        if (localUrl != null) {
            webView.loadUrl(localUrl)
        } else {
            webView.loadDataWithBaseURL(videoAsset.d(), adPlayerHtml!!, "text/html", "utf-8", null)
        }
    }

    /**
     * Only logs to TeadsLog and the sumo logger; adCoreInput is not told about the error.
     */
    override fun onStudioError(exception: Exception) {
        TeadsLog.e("AdPlayerComponent", "onStudioError", exception)
        loggers.sumoLogger?.e("AdPlayerComponent.onStudioFeatureError", "Studio feature error", exception)
    }


    /**
     * Logs the ready event and hands this component and the WebView to adCoreInput. It then
     * creates StudioSlotBounds, applies it to the WebView's current parent if there is one, and
     * registers it for attach and detach changes.
     */
    @JavascriptInterface
    override fun notifyPlayerReady() {
        loggers.eventLogger.log(SumoLogger.Companion.b_2.AdPlayerReady.a())
        TeadsLog.d("AdPlayerComponent", "notifyAdPlayerReady")
        adCoreInput.q(this, webView)
        studioSlotBounds = StudioSlotBounds(this)
        (webView.parent as? ViewGroup)?.let { parent ->
            studioSlotBounds?.d(parent)
        }
        webView.addOnAttachStateChangeListener(studioSlotBounds)
    }

    /**
     * Builds a new FixedBackgroundView for the URL and attaches it to the WebView's parent when
     * one exists; otherwise onAttachMediaView attaches it later.
     */
    @JavascriptInterface
    override fun setFixedBackgroundImage(imageUrl: String) {
        fixedBackground = FixedBackgroundView(this,
            imageUrl,
            ImageDownloader()
        )
        (webView.parent as? ViewGroup)?.let { parent ->
            fixedBackground?.attachTo(parent)
        }
    }

    /**
     * Adds the WebView so that it fills the media view, then attaches whichever helpers the page
     * has already created. Helpers created after this point attach to the new parent in their own
     * callbacks.
     */
    override fun onAttachMediaView(mediaView: MediaView) {
        mediaView.addView(
            webView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        studioSlotBounds?.d(mediaView)
        fixedBackground?.attachTo(mediaView)
    }

    /**
     * Destroys the WebView first, then releases the helpers; the safe calls skip any helper the
     * page never created.
     */
    override fun release() {
        webView.destroyWebView()
        studioSlotBounds?.f()
        fixedBackground?.release()
    }


    /**
     * Posts to the UI thread through runOnUiThread, whereas evaluateJavascript below launches a
     * main-dispatcher coroutine; both discard the script result.
     */
    override fun executeJavascript(js: String) {
        runOnUiThread {
            webView.evaluateJavascript(js, null)
        }
    }

    override fun evaluateJavascript(script: String) {
        CoroutineScope(DispatcherProvider.main()).launch {
            webView.evaluateJavascript(script, null)
        }
    }

    /**
     * Passes the event string through to adCoreInput unchanged.
     */
    @JavascriptInterface
    override fun notifyPlayerEvent(event: String) {
        adCoreInput.notifyPlayerEvent(event)
    }

    @JavascriptInterface
    override fun notifyProgressUpdated(progress: Long, duration: Long) {
        adCoreInput.j(progress)
    }

    companion object {

    }
}

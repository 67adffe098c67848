package be.pellatix.advertising.banner.features.advancedads

import ads.banner.Logger2
import ads.banner.WebViewLayoutListener
import advertising.config.ScrollerConfig.InterscrollerConfig
import ads.tech.TechEnabler
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.model.JavascriptAdvancedAds
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import json.JsonDecoder
import kotlinx.serialization.SerializationException

/**
 * AdvancedAd parses and applies extra configuration (e.g. interscroller)to ads.
 * Use this class to set the LifeCycle on your [View] and wrap it into an [AdvancedAd].
 *
 * @param ad the [View] for which the [AdvancedAd] is intended.
 * @param lifecycle [Lifecycle] connected to the UI.
 * @return the [AdvancedAd] implementation.
 */
class AdvancedAd(ad: View,
                 private val lifecycle: Lifecycle,
                 private val techEnabler: TechEnabler,
                 private val interscrollerFactory: Interscroller.Factory = Interscroller,
                 webViewAttachToWindowListenerFactory: WebViewLayoutListener.Companion = WebViewLayoutListener,
                 private val advancedAdSerializer: JsonDecoder = JsonDecoder()) : View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    companion object Factory {
        fun create(ad: View, lifecycle: Lifecycle, techEnabler: TechEnabler): AdvancedAd {
            return AdvancedAd(ad, lifecycle, techEnabler)
        }
    }

    private var webViewRef: WeakReference<WebView>? = null
    private val adViewRef = WeakReference(ad)
    private val adView get() = adViewRef.get()
    private val webView: WebView?
        get() = webViewRef?.get()
    /**
     * This is created before init runs. The lambda receives the ad's WebView each time the
     * listener fires.
     */
    private val layoutChangeListener = webViewAttachToWindowListenerFactory.create {
        // Only a weak reference to the WebView is kept. This reference is the one passed to
        // Interscroller.
        webViewRef = WeakReference(it)
        it.apply {
            isVerticalScrollBarEnabled = false
            // JavaScript must be enabled for evaluateJavascript to return the config text.
            this.settings.javaScriptEnabled = true
        }
        // Read the advanced creative config from the ad's WebView content
        webView?.evaluateJavascript("javascript:((document.getElementById('target_advanced_creative_config') " +
                "|| {}).innerText || '').trim()") { jsonString: String? ->

            if (jsonString != null && jsonString.length > 6) {
                applyAdConfig(
                        // the jsonString might be wrapped by double quotes
                        // so we unwrap it (this is not automatically removed by the evaluateJavascript method)
                        when {
                            // Only the first and last characters are cut. For example, "\"{..}\""
                            // becomes "{..}".
                            jsonString.startsWith("\"") -> jsonString.substring(1, jsonString.length - 1)
                            else -> jsonString
                        }
                                //the JSON content itself is escaped, so we unescape it
                                .replace("\\\"", "\"")
                )

            }

        }
    }

    init {
        // The layout listener waits for attach, because the WebView is only reached through layout
        // changes.
        adView?.addOnAttachStateChangeListener(this)
        lifecycle.addObserver(this)
    }

    /**
     * Every failure is caught and logged, so nothing is thrown back into the evaluateJavascript
     * callback.
     */
    private fun applyAdConfig(jsonString: String?) {
        jsonString?.let {
            try {
                val adConfig = advancedAdSerializer.decodeString(JavascriptAdvancedAds.serializer(), it)
                // only the interscroller config is applied
                if (adConfig is JavascriptAdvancedAds.InterscrollerAdConfig) {
                    val interscrollerConfig = InterscrollerConfig(adConfig.androidInterscrollerOffset)
                    // An Interscroller is only created if a WebView was captured. It registers
                    // itself with the lifecycle, so no reference is kept here.
                    webViewRef?.let { webViewRef -> interscrollerFactory.create(interscrollerConfig, adViewRef, webViewRef, lifecycle) }
                }
                // This runs for any config that decodes, not only the interscroller.
                techEnabler.enable()
            } catch (e: SerializationException) {
                // Catch order goes from specific to general. Exception comes last and takes
                // whatever the first two miss.
                Logger2.warn("An advanced ad config is not as expected!\njson:$jsonString\nerror:${e.message}")
            } catch (e: NoSuchElementException) {
                Logger2.warn("An advanced ad config has an incorrect type!\njson:$jsonString\nerror:${e.message}")
            } catch (e: Exception) {
                Logger2.warn("An advanced ad config parsing failed!\njson:$jsonString\nerror:${e.message}")
            }
        }
    }

    /* DefaultLifecycleObserver */
    override fun onDestroy(owner: LifecycleOwner) {
        adView?.removeOnAttachStateChangeListener(this)
        adView?.removeOnLayoutChangeListener(layoutChangeListener)
        adViewRef.clear()
        webViewRef?.clear()
        lifecycle.removeObserver(this)
    }
    /* End DefaultLifecycleObserver */

    /* View.OnAttachStateChangeListener*/
    override fun onViewAttachedToWindow(v: View) {
        adView?.addOnLayoutChangeListener(layoutChangeListener)
        // After the first attach, later attach events no longer reach this class.
        adView?.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        adView?.removeOnLayoutChangeListener(layoutChangeListener)
    }
    /* End View.OnAttachStateChangeListener*/
}

package be.pellatix.advertising.banner.features.advancedads

import advertising.config.ScrollerConfig.InterscrollerConfig
import advertising.layout.DefaultVerticalMarginCalculator
import advertising.layout.VerticalMarginCalculator
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Interscroller scrolls the content of an ad's [WebView] along with the ad's position on screen
 * in order to create a 'parallax' scrolling-effect.
 *
 * @param adView the ad [View] whose position on screen drives the scrolling.
 * @param webViewWeakRef [WebView] whose content is scrolled.
 * @param lifecycle [Lifecycle] connected to the UI.
 * @return the [Interscroller] implementation.
 */
class Interscroller(private val config: InterscrollerConfig,
                    private val adView: WeakReference<View>,
                    private val webViewWeakRef: WeakReference<WebView>,
                    private val lifecycle: Lifecycle,
                    private val verticalMarginCalculator: VerticalMarginCalculator = DefaultVerticalMarginCalculator) : ViewTreeObserver.OnScrollChangedListener, View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    companion object Factory {
        fun create(interscrollerConfig: InterscrollerConfig,
                   adView: WeakReference<View>,
                   webViewWeakRef: WeakReference<WebView>,
                   lifecycle: Lifecycle): Interscroller {
            return Interscroller(interscrollerConfig, adView, webViewWeakRef, lifecycle)
        }
    }

    /**
     * The observer is stored so that removal hits the same instance the listener was added to.
     */
    private var viewTreeObserver: ViewTreeObserver? = null

    init {
        // The lifecycle holds this instance until onDestroy, so a caller need not keep the
        // returned object.
        lifecycle.addObserver(this)
        adView.get()?.apply {
            addOnAttachStateChangeListener(this@Interscroller)
            // the attach handling runs here only if the view is already attached
            if (isAttachedToWindow) onViewAttachedToWindow(this)
        }
    }


    /* DefaultLifecycleObserver */
    override fun onDestroy(owner: LifecycleOwner) {
        adView.get()?.removeOnAttachStateChangeListener(this@Interscroller)
        // This removes the listener from the stored observer even if the view is already gone.
        viewTreeObserver?.removeOnScrollChangedListener(this)
        lifecycle.removeObserver(this)
    }
    /* End DefaultLifecycleObserver */

    /* ViewTreeObserver.OnScrollChangedListener */
    override fun onScrollChanged() {
        // The -1 defaults are overwritten only when both the ad view and the WebView are still
        // present. Otherwise nothing scrolls.
        val adWebViewLocation = intArrayOf(-1, -1)
        adView.get()?.apply view@{
            webViewWeakRef.get()?.apply {
                this@view.getLocationOnScreen(adWebViewLocation)
                // The margin depends on the WebView content height and the configured pixel
                // offset.
                val margin = verticalMarginCalculator.calculateMargin(this@view.context, contentHeight, config.pxOffset)
                // Content scroll follows the ad's screen Y. For example, y 400 with a margin of 50
                // gives scrollTo(0, 450). As the ad moves up, the content scrolls back.
                scrollTo(0, adWebViewLocation[1] + margin)
            }
        }
    }
    /* End ViewTreeObserver.OnScrollChangedListener */

    /* View.OnAttachStateChangeListener*/
    override fun onViewAttachedToWindow(v: View) {
        viewTreeObserver = adView.get()?.viewTreeObserver?.apply { addOnScrollChangedListener(this@Interscroller) }
        // Posting applies the initial position after layout, before any scroll happens.
        adView.get()?.post { onScrollChanged() }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // The attach listener stays registered until onDestroy, so a later attach adds the scroll
        // listener again.
        viewTreeObserver?.removeOnScrollChangedListener(this)
    }
    /* End View.OnAttachStateChangeListener*/

}

package start

import androidx.webkit.WebViewFeature
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's WebView, for every run (robolectric.properties): Robolectric has no WebView APK and can't do what a
 * WebView feature does (e.g. algorithmic darkening), so it offers none, as a device with an older WebView does; the
 * app's web screens then leave dark mode as the page has it.
 */
@Implements(WebViewFeature::class)
class NoWebViewFeatures {
    companion object {
        @JvmStatic @Implementation
        fun isFeatureSupported(@Suppress("UNUSED_PARAMETER") feature: String): Boolean = false
    }
}

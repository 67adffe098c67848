// Stand-in for tv.teads.sdk.renderer.InReadAdView of the Teads SDK (library not served): the view
// of a received in-read ad (TeadsSDK delivers one for a placement the content server answers).
package tv.teads.sdk.renderer

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class InReadAdView(context: Context) : FrameLayout(context) {
    val inReadAd: InReadAd = InReadAd()

    fun clean() {
        inReadAd.unregisterLifecycle()
        removeAllViews()
    }

    class InReadAd {
        private var lifecycle: Lifecycle? = null
        private val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                unregisterLifecycle()
            }
        }

        fun registerLifecycle(lifecycle: Lifecycle) {
            unregisterLifecycle()
            this.lifecycle = lifecycle
            lifecycle.addObserver(observer)
        }

        fun unregisterLifecycle() {
            lifecycle?.removeObserver(observer)
            lifecycle = null
        }
    }
}

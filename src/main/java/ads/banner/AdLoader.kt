/*
 * Base type for loaders that turn an ad config into a result of type V, or null.
 */
package ads.banner

import android.content.Context

abstract class AdLoader<T : AdConfig, V> {
    /**
     * By default, responses go to AdResponseLogger and no content URL is passed.
     */
    abstract fun load(
        context: Context,
        lifecycleOwner: androidx.lifecycle.LifecycleOwner,
        adConfig: T,
        responseListener: AdResponseListener = AdResponseLogger,
        contentUrl: String? = null
    ): V?

    open fun release() {
        // no release needed
    }
}

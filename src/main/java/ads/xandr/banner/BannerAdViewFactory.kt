package ads.xandr.banner

import android.content.Context
import com.appnexus.opensdk.BannerAdView

/**
 * Creates banner ad views.
 */
object BannerAdViewFactory {
    /**
     * Creates a BannerAdView instance.
     * @param context The context to use for creating the view.
     * @return A new BannerAdView instance.
     */
    fun createBannerAdView(context: Context): BannerAdView {
        // Each call builds a new view; nothing is cached or shared between callers.
        return BannerAdView(context)
    }
}

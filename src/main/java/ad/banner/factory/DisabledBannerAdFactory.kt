/*
 * Loader for slots whose ad provider is turned off: it reports an error and supplies no view.
 */
package ad.banner.factory

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import ads.banner.AdLoader
import ads.banner.AdResponseListener
import ads.config.DisabledAdConfig
import be.pellatix.advertising.banner.base.AdEvent2.AdError2 as AdError

class DisabledBannerAdFactory : AdLoader<DisabledAdConfig, View>() {
    companion object {
        fun create() = DisabledBannerAdFactory()
    }

    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: DisabledAdConfig,
        adResponseListener: AdResponseListener,
        identifier: String?,
    ): View? {
        adResponseListener.onAdResponse(
            AdError.SlotProviderDisabled,
        )
        // A null view makes BannerAdFactory skip wrapping, the Loading event and attaching.
        return null
    }
}

/*
 * Loads an HTML banner for LorviTor. load returns the view at once, then downloads the ad markup
 * on the IO dispatcher in a scope tied to the lifecycle owner. On success it injects the OMID
 * script, loads the HTML and reports the ad size on the main dispatcher. On failure it reports
 * InvalidRequest instead.
 */
package lorvitor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import ads.banner.AdLoader
import ads.banner.AdResponseListener
import ads.banner.DisplayPixelConverter
import ads.banner.PixelConverter
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.omsdk.view.LorviTorAd
import ads.coroutines.CoroutineDispatchers
import ads.coroutines.CoroutineScopeProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.lorvitor.AdConfig
import com.iab.omid.library.pellatix.ScriptInjector
import java.net.URL

class LorviTorAdManager(
    private val scopeProvider: CoroutineScopeProvider = CoroutineScopeProvider,
    private val dispatchers: CoroutineDispatchers = CoroutineDispatchers,
    private val dpPixelConverter: PixelConverter = DisplayPixelConverter,
) : AdLoader<AdConfig, LorviTorAd>() {


    override fun load(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: AdConfig,
        listener: AdResponseListener,
        extra: String?,
    ): LorviTorAd {
        // The ad is created synchronously, so the caller holds a view before any content arrives.
        val ad = LorviTorAd.create(context, lifecycleOwner, config.adSize.height, dpPixelConverter)
        scopeProvider.provideScope(lifecycleOwner).launch(dispatchers.io()) {
            val adHtml: String? = try {
                // This is a blocking network read, which is why it runs on the IO dispatcher.
                // Kotlin's readText decodes the body as UTF-8 by default.
                URL(config.url).readText()
            } catch (e: Exception) {
                // Listener callbacks and view updates switch to the main dispatcher. The null
                // result then skips the success branch.
                withContext(dispatchers.main()) {
                    listener.onAdResponse(AdEvent2.AdError2.InvalidRequest)
                }
                null
            }

            if (adHtml != null) {
                // Injection happens on the IO dispatcher, before switching to main.
                val finalHtml = injectOmidScript(context, adHtml)
                withContext(dispatchers.main()) {
                    ad.loadHtml(finalHtml)
                    // Width is measured from the view in pixels and converted to dp, while height
                    // is passed straight from the config.
                    listener.onAdResponse(
                        AdEvent2.AdStateEvent.SizeChanged(
                            dpPixelConverter.pxToDp(context, ad.width),
                            config.adSize.height,
                        )
                    )
                }
            }
        }
        return ad
    }

    private fun injectOmidScript(context: Context, adHtml: String): String {
        val omidJs = OmidScriptLoader.getOmidJs(context)
        return ScriptInjector.injectScriptContentIntoHtml(omidJs, adHtml)
    }

    companion object {
        /**
         * Builds a manager with the default scope provider, dispatchers and pixel converter.
         */
        fun createDefault() = LorviTorAdManager()
    }
}

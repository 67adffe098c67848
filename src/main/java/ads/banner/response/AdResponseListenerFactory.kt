package ads.banner.response

import ads.banner.AdResponseListener
import ads.banner.ViewBinder
import ads.config.model.AdUxConfig
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.base.view.AdContainer
import java.lang.ref.WeakReference

/**
 * Updates an ad container from its ad's events: a received or resized ad is shown and the
 * container measured again; an error shows the state label, or hides the container when the
 * slot has no state label. The container is held weakly.
 */
class AdResponseListenerFactory(
    container: AdContainer,
    private val viewDecorator: ViewBinder<AdContainer>,
    private val adUxConfig: AdUxConfig,
) : AdResponseListener {
    private val containerRef = WeakReference(container)

    override fun onAdResponse(adResponse: AdEvent2) {
        val container = containerRef.get() ?: return
        when (adResponse) {
            is AdEvent2.AdStateEvent.Received,
            is AdEvent2.AdStateEvent.SizeChanged,
            is AdEvent2.AdStateEvent.RatioChanged -> {
                container.showAd()
                viewDecorator.bindMeasured(container, adUxConfig, container.measuredWidth)
            }

            is AdEvent2.AdError2 -> {
                if (adUxConfig.isStateLabelVisible) container.showStateLabel() else container.hide()
            }

            else -> Unit
        }
    }

    companion object Factory {
        operator fun invoke(
            container: AdContainer,
            viewDecorator: ViewBinder<AdContainer>,
            adUxConfig: AdUxConfig,
        ): AdResponseListener = AdResponseListenerFactory(container, viewDecorator, adUxConfig)
    }
}

package ads.banner.response

import ads.banner.AdResponseListener
import be.pellatix.advertising.banner.base.AdEvent2

/**
 * Passes every ad event to each added listener, in the order they were added.
 */
class MultiAdResponseListener : AdResponseListener {
    private val listeners = mutableListOf<AdResponseListener>()

    fun add(listener: AdResponseListener) {
        listeners += listener
    }

    override fun onAdResponse(adResponse: AdEvent2) {
        listeners.forEach { it.onAdResponse(adResponse) }
    }

    companion object Factory {
        operator fun invoke(): MultiAdResponseListener = MultiAdResponseListener()
    }
}

/*
 * Contract for reporting clicks and impressions on carousel slides by index, plus a factory that
 * builds one per native ad response.
 */
package ads.xandr.banner

import ads.xandr.model.NativeAdResponseModel
import app.tracking.TrackingEventsManager

interface CarouselItemListener {
    interface CarouselItemListenerFactory {
        fun create(nativeAdResponseModel: NativeAdResponseModel, tracker: TrackingEventsManager?): CarouselItemListener
    }

    fun onItemClicked(index: Int)
    fun onItemShown(index: Int)
}

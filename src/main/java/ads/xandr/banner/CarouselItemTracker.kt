/*
 * Turns carousel slide clicks and impressions into tracking events, each carrying the slide index,
 * the slide count, the auction id and the body of that sub-item.
 */
package ads.xandr.banner

import ads.xandr.model.NativeAdResponseModel
import app.tracking.TrackingEvents
import app.tracking.TrackingEventsManager

class CarouselItemTracker(
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val tracker: TrackingEventsManager?
) : CarouselItemListener {
    object CarouselItemTrackerFactory : CarouselItemListener.CarouselItemListenerFactory {
        override fun create(
            nativeAdResponseModel: NativeAdResponseModel,
            tracker: TrackingEventsManager?
        ): CarouselItemListener {
            return CarouselItemTracker(nativeAdResponseModel, tracker)
        }
    }
    /**
     * The index must be a valid position in subItems or the lookup throws; with no tracker the
     * event, and so the lookup, is never built.
     */
    override fun onItemClicked(index: Int) {
        tracker?.track(
            TrackingEvents.CarouselSlideClick(
                index,
                nativeAdResponseModel.subItems.size,
                nativeAdResponseModel.auctionId,
                nativeAdResponseModel.subItems[index].body
            )
        )
    }

    /**
     * Same fields as a click, sent as an impression event.
     */
    override fun onItemShown(index: Int) {
        tracker?.track(
            TrackingEvents.CarouselSlideImpression(
                index,
                nativeAdResponseModel.subItems.size,
                nativeAdResponseModel.auctionId,
                nativeAdResponseModel.subItems[index].body
            )
        )
    }
}

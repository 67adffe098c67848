/*
 * Sends leadform impression and click events, combining auction details stored by setAuctionInfo
 * with the page index read from the leadform state at report time. Call setAuctionInfo before
 * reporting, or events carry the initial values below.
 */
package ads.xandr.banner

import app.tracking.TrackingEvents
import app.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.leadform.LeadformState

class LeadformTracker(
    private val leadformState: LeadformState,
    private val tracker: TrackingEventsManager?
) : LeadformEventListener {
    object LeadformTrackerFactory : LeadformEventListener.LeadformEventListenerFactory {
        override fun create(
            leadformState: LeadformState,
            tracker: TrackingEventsManager?
        ): LeadformEventListener {
            return LeadformTracker(leadformState, tracker)
        }
    }

    /**
     * Set only by setAuctionInfo; these start values are what reports send if it has not been
     * called.
     */
    private var index: Int = 0
    private var auctionId: String = ""
    private var templateName: String = ""

    override fun setAuctionInfo(index: Int, auctionId: String, templateName: String) {
        this.index = index
        this.auctionId = auctionId
        this.templateName = templateName
    }

    /**
     * Reads pageIndex when called, so the event reflects the page shown at that moment; nothing is
     * sent when the tracker is null.
     */
    override fun reportOpened() {
        tracker?.track(
            TrackingEvents.LeadformImpression(
                leadformState.pageIndex.intValue,
                index,
                auctionId,
                templateName
            )
        )
    }

    override fun reportInteraction(ctaText: String, adInteraction: LeadformInteraction) {
        tracker?.track(
            TrackingEvents.LeadformClick(
                leadformState.pageIndex.intValue,
                index,
                auctionId,
                templateName,
                ctaText,
                adInteraction.value
            )
        )
    }
}

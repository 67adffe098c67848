package ads.xandr.banner

import app.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.leadform.LeadformState

/**
 * Interface for tracking events related to the Leadform ad experience.
 * This interface defines the methods for reporting various interactions
 * with the Leadform ad, including opening and user interactions.
 */
interface LeadformEventListener {
    interface LeadformEventListenerFactory {
        fun create(leadformState: LeadformState, tracker: TrackingEventsManager?): LeadformEventListener
    }

    /**
     * Only stores auction info; nothing is sent here. Set it before reportOpened or
     * reportInteraction so those events carry it.
     */
    fun setAuctionInfo(index: Int, auctionId: String, templateName: String)
    /**
     * Reports that the Leadform ad has been opened.
     */
    fun reportOpened()

    /**
     * Reports an interaction with the Leadform ad.
     * 
     * @param ctaText The text of the call-to-action button that was interacted with.
     * @param adInteraction The type of interaction that occurred, defined by the LeadformInteraction enum.
     */
    fun reportInteraction(ctaText: String, adInteraction: LeadformInteraction)
}

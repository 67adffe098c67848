package app.tracking

/**
 * Ad interaction events the ad SDK reports to the app's tracking listener. Which of them are
 * sent is set by the tracking config (see [TrackingEventsManager]).
 */
sealed class TrackingEvents {

    /** A carousel ad slide was tapped. */
    data class CarouselSlideClick(
        val position: Int,
        val itemCount: Int,
        val auctionId: String,
        val body: String?,
    ) : TrackingEvents()

    /** A carousel ad slide came into view. */
    data class CarouselSlideImpression(
        val position: Int,
        val itemCount: Int,
        val auctionId: String,
        val body: String?,
    ) : TrackingEvents()

    /** A lead form ad was opened. */
    data class LeadformImpression(
        val step: Int,
        val index: Int,
        val auctionId: String,
        val templateName: String,
    ) : TrackingEvents()

    /** A button in a lead form ad was tapped. */
    data class LeadformClick(
        val step: Int,
        val index: Int,
        val auctionId: String,
        val templateName: String,
        val ctaText: String,
        val interaction: String,
    ) : TrackingEvents()
}

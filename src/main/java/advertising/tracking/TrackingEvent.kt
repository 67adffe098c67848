package advertising.tracking

import app.tracking.TrackingEvents

/**
 * An ad tracking event as the app's analytics takes it: a name and its parameters. Names are the
 * ones the ad init config enables events by.
 */
data class TrackingEvent(val name: String, val params: Map<String, Any>) {
    companion object {
        fun from(event: TrackingEvents): TrackingEvent = when (event) {
            is TrackingEvents.CarouselSlideClick -> TrackingEvent(
                "carouselSlideClick",
                carouselParams(event.position, event.itemCount, event.auctionId, event.body),
            )
            is TrackingEvents.CarouselSlideImpression -> TrackingEvent(
                "carouselSlideImpression",
                carouselParams(event.position, event.itemCount, event.auctionId, event.body),
            )
            is TrackingEvents.LeadformImpression -> TrackingEvent(
                "leadformImpression",
                mapOf(
                    "step" to event.step,
                    "index" to event.index,
                    "auctionId" to event.auctionId,
                    "templateName" to event.templateName,
                ),
            )
            is TrackingEvents.LeadformClick -> TrackingEvent(
                "leadformClick",
                mapOf(
                    "step" to event.step,
                    "index" to event.index,
                    "auctionId" to event.auctionId,
                    "templateName" to event.templateName,
                    "ctaText" to event.ctaText,
                    "interaction" to event.interaction,
                ),
            )
        }

        private fun carouselParams(position: Int, itemCount: Int, auctionId: String, body: String?): Map<String, Any> =
            buildMap {
                put("position", position)
                put("itemCount", itemCount)
                put("auctionId", auctionId)
                body?.let { put("body", it) }
            }
    }
}

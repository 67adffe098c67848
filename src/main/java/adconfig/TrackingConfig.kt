package adconfig

/**
 * The ad tracking events the init config enables, by name (e.g. "carouselSlideClick").
 */
class TrackingConfig(private val enabledEvents: List<String>) {
    fun trackingEvents(): List<String> = enabledEvents
}

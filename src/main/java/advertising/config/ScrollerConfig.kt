package advertising.config

/**
 * Sealed, so every scroller configuration kind is known at compile time.
 */
sealed class ScrollerConfig {

    /**
     * @param pxOffset the offset within the scroller that any ad will locate.
     */
    data class InterscrollerConfig(
        val pxOffset: Int?
    ) : ScrollerConfig()
}

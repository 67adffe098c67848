package banner.refresh

import coil.request.ImageResult

/**
 * Strategy for refreshing an ad unit.
 */
internal fun interface RefreshStrategy {
    /**
     * Attempts to refresh the given ad unit.
     */
    fun refresh()

    /**
     * Creates new [RefreshStrategy] instances.
     */
    fun interface Factory {
        /**
         * Creates a new [RefreshStrategy].
         *
         * @param bannerView the host of the ad unit's drawable.
         * @param adUnit the ad unit providing the drawable.
         */
        fun create(bannerView: BannerView, adUnit: ImageResult): RefreshStrategy
        companion object {
            /**
             * JvmField exposes this as a static field to Java; AutoRefreshFactory falls back to
             * it.
             */
            @JvmField
            val defaultFactory: Factory = ImmediateRefresh.ImmediateRefreshFactory()
        }
    }
}

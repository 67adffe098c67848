package banner.refresh

import adunit.AdUnit
import adunit.RefreshableAd
import adunit.StaticAd
import cache.CacheLevel
import drawables.RefreshableDrawable

internal class AutoRefresh(
    private val bannerView: BannerView,
    private val adUnit: AdUnit,
    /**
     * Duration in milliseconds passed to the [RefreshableDrawable]; must be greater than 0.
     */
    val durationMillis: Int,
    /**
     * Passed on to the [RefreshableDrawable].
     */
    val forceLoad: Boolean
): RefreshStrategy {

    init {
        // Checked here as well, because this constructor can be called without going through the
        // factory.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun refresh() {
        // dynamics is true for static ads and for refreshable ads whose isRefreshable() returns
        // false.
        val refreshDrawable = RefreshableDrawable(
            hostDrawable = bannerView.drawable,
            drawable = adUnit.drawable,
            bounds = adUnit.sizes.toList(),
            durationMillis = durationMillis,
            dynamics = adUnit !is RefreshableAd || !adUnit.isRefreshable(),
            forceLoad = forceLoad
        )
        // The wrapping RefreshableDrawable, not the raw ad drawable, is what gets shown or
        // cleared.
        when (adUnit) {
            is RefreshableAd -> bannerView.showDrawable(refreshDrawable)
            is StaticAd -> bannerView.clearDrawable(refreshDrawable)
        }
    }

    class AutoRefreshFactory(
        private val durationMillis: Int = 100,
        private val forceLoad: Boolean = false
    ): RefreshStrategy.Factory {
        init {
            // Validated when the factory is built, so a bad duration fails before any ad is
            // refreshed.
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(bannerView: BannerView, adUnit: AdUnit): RefreshStrategy {
            // Non-refreshable and memory-cached ads fall back to the immediate refresh; only other
            // refreshable ads get AutoRefresh.
            if (adUnit !is RefreshableAd) return RefreshStrategy.Factory.defaultFactory.create(bannerView, adUnit)
            return if (adUnit.cacheLevel == CacheLevel.MEMORY_CACHE) {
                RefreshStrategy.Factory.defaultFactory.create(bannerView, adUnit)
            } else {
                AutoRefresh(bannerView, adUnit, durationMillis, forceLoad)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AutoRefreshFactory &&
                durationMillis == other.durationMillis &&
                forceLoad == other.forceLoad
        }

        /**
         * Uses the same fields as equals; for example, 100 and false give 100 * 31 + 1237 = 4337.
         */
        override fun hashCode(): Int = durationMillis * 31 + forceLoad.hashCode()
    }
}

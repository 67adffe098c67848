package banner.refresh

import adunit.AdUnit
import adunit.RefreshableAd
import adunit.StaticAd

/**
 * Immediately refresh the ad unit.
 *
 * @param bannerView Container for managing the display of an [AdUnit].
 */
internal class ImmediateRefresh(
    private val bannerView: BannerView,
    private val adUnit: AdUnit,
): RefreshStrategy {
    class ImmediateRefreshFactory: RefreshStrategy.Factory {
        override fun create(bannerView: BannerView, adUnit: AdUnit) =
            ImmediateRefresh(bannerView, adUnit)

        /**
         * The factory holds no state, so any two instances are equal and share one hash code.
         */
        override fun equals(other: Any?) = other is ImmediateRefreshFactory
        override fun hashCode() = ImmediateRefreshFactory::class.java.hashCode()
    }
    override fun refresh() {
        // No transition: refreshable ads show the drawable, static ads clear it, and any other
        // AdUnit is left untouched.
        when (adUnit) {
            is RefreshableAd -> bannerView.showDrawable(adUnit.drawable)
            is StaticAd -> bannerView.clearDrawable(adUnit.drawable)
        }
    }
}

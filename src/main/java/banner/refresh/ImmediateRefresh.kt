package banner.refresh

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * Immediately refresh the ad unit.
 *
 * @param bannerView Container for managing the display of an [ImageResult].
 */
internal class ImmediateRefresh(
    private val bannerView: BannerView,
    private val adUnit: ImageResult,
): RefreshStrategy {
    class ImmediateRefreshFactory: RefreshStrategy.Factory {
        override fun create(bannerView: BannerView, adUnit: ImageResult) =
            ImmediateRefresh(bannerView, adUnit)

        /**
         * The factory holds no state, so any two instances are equal and share one hash code.
         */
        override fun equals(other: Any?) = other is ImmediateRefreshFactory
        override fun hashCode() = ImmediateRefreshFactory::class.java.hashCode()
    }
    override fun refresh() {
        // No transition: success results show the drawable, error results clear theirs, and any
        // other ImageResult is left untouched.
        when (adUnit) {
            is SuccessResult -> bannerView.showDrawable(adUnit.drawable)
            is ErrorResult -> adUnit.drawable?.let(bannerView::clearDrawable)
        }
    }
}

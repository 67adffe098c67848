/*
 * Swaps a banner's drawable for a loaded image result through a crossfade. The factory decides per
 * result: non-success results, and successes served from the memory cache, go to the default
 * factory, which builds an ImmediateRefresh. Every other success gets an AutoRefresh, which wraps
 * the old and new drawables in a CrossfadeDrawable and hands that to the BannerView.
 */
package banner.refresh

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

internal class AutoRefresh(
    private val bannerView: BannerView,
    private val adUnit: ImageResult,
    /**
     * Duration in milliseconds passed to the [CrossfadeDrawable]; must be greater than 0.
     */
    val durationMillis: Int,
    /**
     * Passed on to the [CrossfadeDrawable].
     */
    val forceLoad: Boolean
): RefreshStrategy {

    /**
     * This check repeats the factory's because AutoRefresh can also be constructed directly.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun refresh() {
        // fadeStart is true for error results and for success results whose placeholder was not
        // cached.
        val refreshDrawable = CrossfadeDrawable(
            start = bannerView.drawable,
            end = adUnit.drawable,
            scale = adUnit.request.scale,
            durationMillis = durationMillis,
            fadeStart = adUnit !is SuccessResult || !adUnit.isPlaceholderCached,
            preferExactIntrinsicSize = forceLoad
        )
        // The wrapping CrossfadeDrawable, not the raw result drawable, is what gets shown or
        // cleared.
        when (adUnit) {
            is SuccessResult -> bannerView.showDrawable(refreshDrawable)
            is ErrorResult -> bannerView.clearDrawable(refreshDrawable)
        }
    }

    class AutoRefreshFactory(
        private val durationMillis: Int = 100,
        private val forceLoad: Boolean = false
    ): RefreshStrategy.Factory {
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(bannerView: BannerView, adUnit: ImageResult): RefreshStrategy {
            // Only SuccessResult has a dataSource, so other results must leave first; for example,
            // an ErrorResult goes to ImmediateRefresh, which clears its drawable.
            if (adUnit !is SuccessResult) return RefreshStrategy.Factory.defaultFactory.create(bannerView, adUnit)
            return if (adUnit.dataSource == DataSource.MEMORY_CACHE) {
                RefreshStrategy.Factory.defaultFactory.create(bannerView, adUnit)
            } else {
                AutoRefresh(bannerView, adUnit, durationMillis, forceLoad)
            }
        }

        /**
         * Two factories are equal when their durationMillis and forceLoad match, so equal settings
         * count as the same factory.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AutoRefreshFactory &&
                durationMillis == other.durationMillis &&
                forceLoad == other.forceLoad
        }

        /**
         * Combines the same two fields that equals compares; for example, 100 and false give 3100
         * plus false's hash code.
         */
        override fun hashCode(): Int = durationMillis * 31 + forceLoad.hashCode()
    }
}

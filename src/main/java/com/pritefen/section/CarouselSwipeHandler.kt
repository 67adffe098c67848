/*
 * On each carousel swipe, tracks the scroll, stores the visible count on the block, then reports
 * the block's teasers as viewed.
 */
package com.pritefen.section

import com.dallania.module.network.model.CarouselTeaser
import com.dallania.module.network.model.TeaserBlock

class CarouselSwipeHandler(
    private val handler: SectionEventHandler,
    private val block: TeaserBlock,
    private val teasers: List<TeaserBlock>
) : (Int, Int) -> Unit {
    override fun invoke(index: Int, visibleItemCount: Int) {
        onCarouselSwiped(index, visibleItemCount)
    }
    fun onCarouselSwiped(index: Int, visibleItemCount: Int) {
        handler.trackCarouselScroll(index, visibleItemCount)
        (block as CarouselTeaser).carouselIndex = visibleItemCount
        // carouselIndex is written before loadTeasers runs; the position passed is block's first
        // index in teasers, or -1 if absent.
        handler.reportTeasersViewed(block.loadTeasers(teasers.indexOf(block)))
    }
}

/*
 * On a mini-carousel swipe, converts the block to a PeldeRio teaser, records the visible count,
 * then reports its teasers as viewed.
 */
package com.pritefen.section

import com.dallania.module.network.model.MiniCarouselTeaser
import com.dallania.module.network.model.TeaserBlock

class MiniCarouselSwipeHandler(
    private val handler: SectionEventHandler,
    private val block: TeaserBlock,
    private val teasers: List<TeaserBlock>
) : (Int) -> Unit {
    override fun invoke(visibleItemCount: Int) {
        // Throws ClassCastException unless block is a MiniCarouselTeaser.
        val carousel = (block as MiniCarouselTeaser).toPeldeRioTeaser()
        carousel.lastVisibleItem = visibleItemCount
        handler.reportTeasersViewed(carousel.loadTeasers(teasers.indexOf(block)))
    }
}

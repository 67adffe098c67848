/*
 * Turns the region promotion carousel's last-index callback into a teasers-viewed report, finding
 * the promotion block's position among all blocks again on every call.
 */
package com.pritefen.section

import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.TeaserBlock

/**
 * Handles Integer (index, ignored) -> eventHandler.reportTeasersViewed(block.loadTeasers(indexOf(block)))
 */
internal class RegionPromotionIndexHandler(
    private val eventHandler: SectionEventHandler,
    private val regionPromotionBlock: TeaserBlock,
    private val allBlocks: List<TeaserBlock>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Throws ClassCastException if the block passed in is not a RegionPromotionTeaser.
        val promoBlock = regionPromotionBlock as RegionPromotionTeaser
        // indexOf matches by equals and gives -1 for an absent block; that value reaches
        // loadTeasers as it is.
        val blockIndex = allBlocks.indexOf(promoBlock)
        eventHandler.reportTeasersViewed(promoBlock.loadTeasers(blockIndex))
    }
}

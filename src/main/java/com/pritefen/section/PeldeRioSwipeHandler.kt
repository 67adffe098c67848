/*
 * Reports a PeldeRio carousel's teasers as viewed after each swipe.
 */
package com.pritefen.section

import com.dallania.module.network.model.TeaserBlock
import com.dallania.module.network.model.PeldeRioTeaser

class PeldeRioSwipeHandler(
    private val handler: SectionEventHandler,
    private val block: TeaserBlock,
    private val teasers: List<TeaserBlock>
) : (Int) -> Unit {
    /**
     * Sets lastVisibleItem before loading teasers; throws unless block is a PeldeRioTeaser.
     */
    override fun invoke(visibleItemCount: Int) {
        (block as PeldeRioTeaser).lastVisibleItem = visibleItemCount
        // The position given is block's first index in teasers, or -1 when it is not in the list.
        handler.reportTeasersViewed(block.loadTeasers(teasers.indexOf(block)))
    }
}

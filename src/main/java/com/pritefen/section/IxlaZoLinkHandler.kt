package com.pritefen.section

import com.dallania.module.network.model.IxlaZoDataTeaser
import com.dallania.module.network.model.TeaserBlock

class IxlaZoLinkHandler(
    private val handler: SectionEventHandler,
    private val block: TeaserBlock
) : (String) -> Unit {
    /**
     * Passes the uri with the block's trackingEvents; block must be an IxlaZoDataTeaser.
     */
    override fun invoke(uri: String) {
        handler.onTeaserWithEvents(uri, (block as IxlaZoDataTeaser).trackingEvents)
    }
}

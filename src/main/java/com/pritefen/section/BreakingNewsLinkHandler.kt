/*
 * Opens the block's dossier on any link click; the clicked url is ignored.
 */
package com.pritefen.section

import com.dallania.module.network.model.BreakingNewsTeaser
import com.dallania.module.network.model.TeaserBlock

class BreakingNewsLinkHandler(
    private val handler: SectionEventHandler,
    private val block: TeaserBlock
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Throws ClassCastException unless block is a BreakingNewsTeaser.
        handler.openDossier((block as BreakingNewsTeaser).safeDossierId)
    }
}

/*
 * Opens the block's dossier, using dossierIdOrEmpty, on any link click; the url is unused.
 */
package com.pritefen.section

import com.dallania.module.network.model.DossierTeaser
import com.dallania.module.network.model.TeaserBlock

class DossierTeaserLinkHandler(
    private val handler: SectionEventHandler,
    private val block: TeaserBlock
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Throws ClassCastException unless block is a DossierTeaser.
        handler.openDossier((block as DossierTeaser).dossierIdOrEmpty)
    }
}

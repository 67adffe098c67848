/*
 * Maps each teaser block to its type property.
 */
package com.pritefen.section

import com.dallania.module.network.model.TeaserBlock

object TeaserTypeSelector : (TeaserBlock) -> Any {
    override fun invoke(p: TeaserBlock) = p.type
}

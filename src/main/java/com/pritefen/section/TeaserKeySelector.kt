/*
 * Gives each teaser block its hashCode as a key.
 */
package com.pritefen.section

import com.dallania.module.network.model.TeaserBlock

object TeaserKeySelector : (TeaserBlock) -> Any {
    override fun invoke(p: TeaserBlock) = p.hashCode()
}

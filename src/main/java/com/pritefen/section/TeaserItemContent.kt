/*
 * Renders an ad teaser as a PromoAdItem composable, with the ad context taken from the section
 * handler.
 */
package com.pritefen.section

import androidx.compose.runtime.Composable
import app.promo.PromoAdItem
import com.dallania.module.network.model.ADTeaser

class TeaserItemContent(private val handler: SectionEventHandler) {
    @Composable
    fun renderTeaserItem(item: ADTeaser) {
        PromoAdItem(item, handler.adContext)
    }
}

/*
 * Tracks the carousel item first, then opens its url as a deep link when a navigator exists.
 */
package com.pritefen.section

import android.net.Uri
import app.carousel.CarouselItem

class SectionLinkClickHandler(
    private val handler: SectionEventHandler
) : (CarouselItem) -> Unit {
    override fun invoke(attr: CarouselItem) {
        handler.trackFunPromotion(attr)

        handler.navigator?.handleDeepLink(Uri.parse(attr.url))
    }

}

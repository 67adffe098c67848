/*
 * A BannerImageProvider that ignores the map and returns null every time.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData

class MockBannerImageProvider : BannerImageProvider {
    override fun getImageUrl(images: Map<BannerData.ImageSize, String>): Nothing? = null
}

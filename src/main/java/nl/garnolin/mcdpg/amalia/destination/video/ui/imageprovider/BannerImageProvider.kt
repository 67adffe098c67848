/*
 * Contract for picking one banner image URL from a map keyed by image size. It may return null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData

interface BannerImageProvider {

    fun getImageUrl(images: Map<BannerData.ImageSize, String>): String?
}

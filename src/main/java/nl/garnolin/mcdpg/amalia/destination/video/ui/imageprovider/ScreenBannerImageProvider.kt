/*
 * Picks a banner image URL that suits the current screen size by passing the map and that size to
 * BannerImageSizeResolver. If nothing is found, it reports an exception to the monitor. The screen
 * size is read from the provider on each call.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.banner.BannerImageSizeResolver
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

/**
 * Image provider which is capable of selecting a banner
 * based on the available dimensions of the device
 */
class ScreenBannerImageProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider,
    private val imageSizeResolver: BannerImageSizeResolver,
    private val monitor: Monitor
) : BannerImageProvider {

    override fun getImageUrl(images: Map<BannerData.ImageSize, String>): String? {
        val screenSize = screenSizeDimensionProvider.currentScreenSize
        val imageSize = imageSizeResolver.getScreenSizeImageOrNull(images, screenSize)

        // A null result is reported to the monitor but still returned, so callers must handle a
        // missing image.
        if (imageSize == null) {
            monitor.sendException(
                AmaliaIllegalStateException("At least one image size is expected.")
            )
        }

        return imageSize
    }
}

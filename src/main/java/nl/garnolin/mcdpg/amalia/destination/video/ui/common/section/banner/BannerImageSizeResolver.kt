package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.banner

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData

/**
 * A helper class for resolving the appropriate banner image for a specific device screen size category.
 *
 * This class helps select the best banner image from a map of image sizes based on the current screen size category of the device.
 * The selection is performed by finding the closest available image size if the exact required size isn't available.
 */
public class BannerImageSizeResolver {

    /**
     * Resolves the most appropriate banner image URL for the given screen size category.
     *
     * @param homeDataImages A map that contains available sizes of banner images and their corresponding URLs.
     * @param screenSizeCategory The current screen size category of the device.
     * @return The URL of the best matching banner image, or `null` if no suitable image is found.
     */
    public fun getScreenSizeImageOrNull(
        homeDataImages: Map<BannerData.ImageSize, String>,
        screenSizeCategory: ScreenSizeCategory,
    ): String? {
        // Each screen size category maps to the image size of the same name.
        val imageSize =
            when (screenSizeCategory) {
                ScreenSizeCategory.Small -> BannerData.ImageSize.Small
                ScreenSizeCategory.Medium -> BannerData.ImageSize.Medium
                ScreenSizeCategory.Large -> BannerData.ImageSize.Large
                ScreenSizeCategory.ExtraLarge -> BannerData.ImageSize.ExtraLarge
            }

        return findBestImageUrl(homeDataImages, imageSize)
    }

    private fun findBestImageUrl(
        images: Map<BannerData.ImageSize, String>,
        size: BannerData.ImageSize,
    ): String? {
        val sortedSizes = sortSizesByProximity(size)
        return findBestImage(images, sortedSizes)
    }

    /**
     * Sizes are ordered by their distance from the wanted size in ImageSize declaration order. For
     * a target at index 1 of four entries, the distances are 1, 0, 1, 2, giving index order 1, 0,
     * 2, 3. sortedBy is stable, so on a tie the earlier-declared size comes first.
     */
    private fun sortSizesByProximity(size: BannerData.ImageSize): List<BannerData.ImageSize> {
        val sizeArray = BannerData.ImageSize.values()
        return sizeArray.sortedBy { Math.abs(sizeArray.indexOf(it) - sizeArray.indexOf(size)) }
    }

    private fun findBestImage(
        images: Map<BannerData.ImageSize, String>,
        sortedSizes: List<BannerData.ImageSize>,
    ): String? {
        // Returns the URL of the nearest size present in the map, or null only when the map holds
        // none of them, such as an empty map.
        return sortedSizes.firstNotNullOfOrNull { images[it] }
    }
}

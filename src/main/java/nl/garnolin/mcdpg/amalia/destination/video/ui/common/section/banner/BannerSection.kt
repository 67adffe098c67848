package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.LocalBannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * BannerSection is a composable function responsible for rendering a banner image.
 * It fetches the appropriate image URL for the BannerData images and handles the click event to navigate
 * to a specified link.
 *
 * @param bannerData The data required to display the banner, containing image URLs and link information.
 * @param onLinkClick A callback function triggered when the user clicks on the banner, providing the link URL
 * and click tracking data.
 */
@Composable
internal fun BannerSection(
    bannerData: BannerData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
) {
    // The image URL is picked by whichever banner image provider the composition supplies.
    val banner = LocalBannerImageProvider.current.getImageUrl(bannerData.images)

    // FillWidth scales the image to the full width and lets its height follow the aspect ratio.
    // The click is always enabled and reports position 0 with the banner's id and teaser metadata.
    AsyncImage(
        model = banner,
        contentDescription = bannerData.linkTitle,
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .clickable(
                onClick = {
                    onLinkClick(
                        bannerData.linkUrl,
                        ItemClickData(bannerData.id, 0, bannerData.teaserMetaData),
                    )
                },
            ),
        placeholder = previewPlaceholder(),
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
internal fun PreviewBannerSection() {
    Preview {}
}

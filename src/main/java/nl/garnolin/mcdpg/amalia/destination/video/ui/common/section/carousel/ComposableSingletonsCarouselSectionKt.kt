/*
 * Keeps one composable lambda in a singleton object that draws a carousel section from three mock
 * items, for use as a preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.VideoCommonMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

internal object ComposableSingletonsCarouselSectionKt {
    /**
     * The click handler ignores both of its arguments, so taps do nothing, and the background
     * colour is read from the theme's current composition value.
     */
    val lambda_1: @Composable () -> Unit = {
        // Add some items to the preview
        val carouselData = VideoCommonMockData.getCarouselData(3)
        CarouselSection(
            carouselData = carouselData,
            onLinkClick = { _, _ -> },
            modifier = Modifier
                .background(LocalVideoDestinationColors.current.background),
        )
    }
}

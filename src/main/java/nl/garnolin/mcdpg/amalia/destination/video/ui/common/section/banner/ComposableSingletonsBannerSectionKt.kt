/*
 * Holds one cached composable lambda that shows BannerSection with HomeMockData.banner and a click
 * handler that ignores both arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.banner

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.HomeMockData

internal object ComposableSingletonsBannerSectionKt {

  /* Cached lambda */
  internal val lambda_1: @Composable () -> Unit = {
    BannerSection(bannerData = HomeMockData.banner, onLinkClick = { _, _ -> }, )
  }
}

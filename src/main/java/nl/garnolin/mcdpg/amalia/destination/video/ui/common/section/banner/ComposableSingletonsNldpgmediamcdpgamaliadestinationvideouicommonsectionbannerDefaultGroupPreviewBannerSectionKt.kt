package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.banner

import androidx.compose.runtime.Composable

/**
 * Keeps PreviewBannerSection in one lambda instance, which the preview entry value refers to.
 */
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommonsectionbannerDefaultGroupPreviewBannerSectionKt {

  /* Cached lambda (used by the generated preview entry) */
  internal val lambda_1: @Composable () -> Unit = {
    PreviewBannerSection()
  }
}

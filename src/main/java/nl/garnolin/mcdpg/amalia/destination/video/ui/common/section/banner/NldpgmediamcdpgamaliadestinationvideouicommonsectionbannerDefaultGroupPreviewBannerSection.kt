/*
 * Registers PreviewBannerSection as a Showkase browser entry under "Default Group" and renders it
 * through the cached lambda that calls PreviewBannerSection.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationvideouicommonsectionbannerDefaultGroupPreviewBannerSection: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.banner_null_DefaultGroup_PreviewBannerSection_0_null",
    "Default Group",
    "PreviewBannerSection",
    "",
    ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommonsectionbannerDefaultGroupPreviewBannerSectionKt.lambda_1,
    null,
    false,
  )

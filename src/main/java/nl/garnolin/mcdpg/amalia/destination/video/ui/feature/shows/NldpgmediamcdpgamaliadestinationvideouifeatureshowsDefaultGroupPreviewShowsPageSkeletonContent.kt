/*
 * Registers one Showkase browser entry in "Default Group" that renders the shows page skeleton
 * preview without any parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key has no trailing index because only one entry is built here.
 */
val nldpgmediamcdpgamaliadestinationvideouifeatureshowsDefaultGroupPreviewShowsPageSkeletonContent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows_null_DefaultGroup_PreviewShowsPageSkeletonContent_0_null",
        "Default Group",
        "PreviewShowsPageSkeletonContent",
        "",
        { PreviewShowsPageSkeletonContent() },
        null,
        false,
    )

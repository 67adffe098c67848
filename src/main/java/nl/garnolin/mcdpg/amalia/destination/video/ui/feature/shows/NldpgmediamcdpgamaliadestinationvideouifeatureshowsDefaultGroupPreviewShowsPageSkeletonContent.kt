package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import ta.b_2

/**
 * A single entry, since the skeleton preview takes no parameter; its id carries no index.
 */
val nldpgmediamcdpgamaliadestinationvideouifeatureshowsDefaultGroupPreviewShowsPageSkeletonContent: b_2 =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows_null_DefaultGroup_PreviewShowsPageSkeletonContent_0_null",
        "Default Group",
        "PreviewShowsPageSkeletonContent",
        "",
        { PreviewShowsPageSkeletonContent() },
        null,
        false,
    )

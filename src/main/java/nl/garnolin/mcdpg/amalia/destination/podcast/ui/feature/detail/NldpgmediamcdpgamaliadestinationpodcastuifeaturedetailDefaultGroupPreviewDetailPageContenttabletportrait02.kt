/*
 * Registers the PreviewDetailPageContent preview with the Showkase component browser under Default
 * Group, at a fixed portrait size of 720 by 1080.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This entry swaps the landscape entry's numbers, so it is taller than it is wide.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContenttabletportrait02 =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail_null_DefaultGroup_PreviewDetailPageContent-tabletportrait-0_2_null",
        "Default Group",
        "PreviewDetailPageContent - tablet portrait - 0",
        "",
        { PreviewDetailPageContent() },
        null,
        false,
        720,
        1080
    )

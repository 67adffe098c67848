/*
 * Registers the PreviewDetailPageContent preview with the Showkase component browser under Default
 * Group, at a fixed landscape size of 1080 by 720.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Width is passed before height, so 1080 followed by 720 gives the wide, landscape shape.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContenttabletlandscape01 =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail_null_DefaultGroup_PreviewDetailPageContent-tabletlandscape-0_1_null",
        "Default Group",
        "PreviewDetailPageContent - tablet landscape - 0",
        "",
        { PreviewDetailPageContent() },
        null,
        false,
        1080,
        720
    )

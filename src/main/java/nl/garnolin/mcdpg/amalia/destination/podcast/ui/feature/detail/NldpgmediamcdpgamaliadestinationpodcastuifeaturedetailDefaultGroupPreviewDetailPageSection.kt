/*
 * Registers the PreviewDetailPageSection preview with the Showkase component browser under Default
 * Group. No width or height is passed, so this entry sets no fixed preview size.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageSection =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail_null_DefaultGroup_PreviewDetailPageSection_0_null",
        "Default Group",
        "PreviewDetailPageSection",
        "",
        { PreviewDetailPageSection() },
        null,
        false
    )

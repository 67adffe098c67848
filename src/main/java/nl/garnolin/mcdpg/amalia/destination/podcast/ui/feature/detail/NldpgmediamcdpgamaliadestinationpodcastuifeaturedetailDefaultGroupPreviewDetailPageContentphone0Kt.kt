package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Phone preview of PreviewDetailPageContent, limited to 360–640 dp wide, drawn without a
 * background.
 */
val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailDefaultGroupPreviewDetailPageContentphone0 = ShowkaseBrowserComponent(
    id = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail_null_DefaultGroup_PreviewDetailPageContent-phone-0_0_null",
    groupName = "Default Group",
    baseName = "PreviewDetailPageContent - phone - 0",
    parameter = "",
    content = { PreviewDetailPageContent() },
    showBackground = false,
    minWidthDp = 360,
    maxWidthDp = 640,
)

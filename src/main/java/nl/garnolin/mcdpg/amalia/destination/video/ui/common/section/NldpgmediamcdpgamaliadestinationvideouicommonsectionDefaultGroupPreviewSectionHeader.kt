/*
 * Registers the section header preview as one Showkase browser entry in the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group and preview name; the lambda calls PreviewSectionHeader only when
 * the browser renders it.
 */
val nldpgmediamcdpgamaliadestinationvideouicommonsectionDefaultGroupPreviewSectionHeader: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section_null_DefaultGroup_PreviewSectionHeader_0_null",
    "Default Group",
    "PreviewSectionHeader",
    "",
    { PreviewSectionHeader() },
    null,
    false,
)

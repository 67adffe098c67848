/*
 * Registers the meta section preview as one Showkase browser entry in the default group.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group and preview name; the lambda calls PreviewProductionMetaSection
 * only when the browser renders it.
 */
val nldpgmediamcdpgamaliadestinationvideouicommonsectionDefaultGroupPreviewProductionMetaSection: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section_null_DefaultGroup_PreviewProductionMetaSection_0_null",
    "Default Group",
    "PreviewProductionMetaSection",
    "",
    { PreviewProductionMetaSection() },
    null,
    false,
)

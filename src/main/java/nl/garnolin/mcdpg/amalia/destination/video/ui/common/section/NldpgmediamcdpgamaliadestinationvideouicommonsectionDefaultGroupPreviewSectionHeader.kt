package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import ta.b_2

/**
 * Called once with no argument, so the first string has no index suffix.
 */
val nldpgmediamcdpgamaliadestinationvideouicommonsectionDefaultGroupPreviewSectionHeader: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section_null_DefaultGroup_PreviewSectionHeader_0_null",
    "Default Group",
    "PreviewSectionHeader",
    "",
    { PreviewSectionHeader() },
    null,
    false,
)

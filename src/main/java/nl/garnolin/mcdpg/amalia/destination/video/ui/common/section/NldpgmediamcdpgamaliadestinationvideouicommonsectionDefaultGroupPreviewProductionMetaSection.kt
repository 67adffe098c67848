package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import ta.b_2

/**
 * Called once with no argument, so the first string carries no index suffix.
 */
val nldpgmediamcdpgamaliadestinationvideouicommonsectionDefaultGroupPreviewProductionMetaSection: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section_null_DefaultGroup_PreviewProductionMetaSection_0_null",
    "Default Group",
    "PreviewProductionMetaSection",
    "",
    { PreviewProductionMetaSection() },
    null,
    false,
)

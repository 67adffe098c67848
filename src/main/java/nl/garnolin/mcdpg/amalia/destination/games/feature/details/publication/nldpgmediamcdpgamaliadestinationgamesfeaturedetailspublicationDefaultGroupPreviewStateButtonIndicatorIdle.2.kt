package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * The literal 0 in the id is the same for every entry here, so it never separates one preview from
 * another.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateButtonIndicatorIdle: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateButtonIndicatorIdle" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewStateButtonIndicatorIdle",
    description = "",
    body = { PreviewStateButtonIndicatorIdle() },
    showBackground = false,
)

package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * The id spells the group without a space, "DefaultGroup", while the displayed group keeps
 * "Default Group".
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewPlayButtonIdle: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewPlayButtonIdle" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewPlayButtonIdle",
    description = "",
    body = { PreviewPlayButtonIdle() },
    showBackground = false,
)

package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * The id has the same layout as the list-built entry but lacks its trailing "_" plus index part.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateIconStarted: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateIconStarted" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewStateIconStarted",
    description = "",
    body = { PreviewStateIconStarted() },
    showBackground = false,
)

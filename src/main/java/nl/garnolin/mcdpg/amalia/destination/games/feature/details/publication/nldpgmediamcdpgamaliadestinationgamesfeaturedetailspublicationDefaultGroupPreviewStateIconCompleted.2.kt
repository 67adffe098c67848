package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * Both null pieces appear in the id as text, so the id stays stable only while the package and
 * name stay.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateIconCompleted: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateIconCompleted" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewStateIconCompleted",
    description = "",
    body = { PreviewStateIconCompleted() },
    showBackground = false,
)

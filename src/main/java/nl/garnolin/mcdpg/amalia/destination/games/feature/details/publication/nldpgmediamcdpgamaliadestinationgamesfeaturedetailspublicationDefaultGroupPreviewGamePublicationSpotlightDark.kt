package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * This entry takes no parameter provider, so its id ends in "_null" with no trailing index, unlike
 * list-built entries.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationSpotlightDark: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewGamePublicationSpotlightDark" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewGamePublicationSpotlightDark",
    description = "",
    body = { PreviewGamePublicationSpotlightDark() },
    showBackground = false,
)

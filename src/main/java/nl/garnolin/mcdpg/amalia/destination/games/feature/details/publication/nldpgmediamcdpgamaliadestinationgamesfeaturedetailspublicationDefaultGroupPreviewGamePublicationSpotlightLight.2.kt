package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * Kotlin writes each null in the id as the text "null", so the id reads
 * "…_DefaultGroup_PreviewGamePublicationSpotlightLight_0_null".
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationSpotlightLight: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewGamePublicationSpotlightLight" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewGamePublicationSpotlightLight",
    description = "",
    body = { PreviewGamePublicationSpotlightLight() },
    showBackground = false,
)

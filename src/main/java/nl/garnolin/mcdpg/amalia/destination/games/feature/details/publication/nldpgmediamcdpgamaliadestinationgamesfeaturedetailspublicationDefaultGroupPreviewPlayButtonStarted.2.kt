package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * The body is a lambda, so PreviewPlayButtonStarted runs only when it is invoked, not when this
 * value initialises.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewPlayButtonStarted: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewPlayButtonStarted" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewPlayButtonStarted",
    description = "",
    body = { PreviewPlayButtonStarted() },
    showBackground = false,
)

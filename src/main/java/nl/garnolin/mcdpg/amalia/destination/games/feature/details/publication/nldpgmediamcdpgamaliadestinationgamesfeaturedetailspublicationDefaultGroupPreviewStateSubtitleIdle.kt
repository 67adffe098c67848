package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * As a top-level val, this PreviewData is built once when its file initialises, not on each
 * access.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleIdle: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateSubtitleIdle" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewStateSubtitleIdle",
    description = "",
    body = { PreviewStateSubtitleIdle() },
    showBackground = false,
)

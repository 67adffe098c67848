package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * The group string "Default Group" must match exactly for this entry to sit with the other
 * previews in this package.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedResult: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateSubtitleCompletedResult" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewStateSubtitleCompletedResult",
    description = "",
    body = { PreviewStateSubtitleCompletedResult() },
    showBackground = false,
)

package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * The id joins package, group and preview name, so two previews with one name here would share an
 * identical id.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedWithoutResult: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateSubtitleCompletedWithoutResult" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewStateSubtitleCompletedWithoutResult",
    description = "",
    body = { PreviewStateSubtitleCompletedWithoutResult() },
    showBackground = false,
)

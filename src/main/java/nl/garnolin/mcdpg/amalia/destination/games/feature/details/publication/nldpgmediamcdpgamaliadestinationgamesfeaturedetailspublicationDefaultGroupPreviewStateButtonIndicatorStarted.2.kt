package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * The id is the package plus a suffix, for example
 * "…details.publication_null_DefaultGroup_PreviewStateButtonIndicatorStarted_0_null".
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateButtonIndicatorStarted: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateButtonIndicatorStarted" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewStateButtonIndicatorStarted",
    description = "",
    body = { PreviewStateButtonIndicatorStarted() },
    showBackground = false,
)

package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * Only the preview name tells this id apart from its neighbours, so renaming the function also
 * changes the id.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewPlayButtonCompleted: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewPlayButtonCompleted" + "_" + 0 + "_" + null,
    group = "Default Group",
    name = "PreviewPlayButtonCompleted",
    description = "",
    body = { PreviewPlayButtonCompleted() },
    showBackground = false,
)

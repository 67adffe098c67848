package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import preview.PreviewData

/**
 * Registers PreviewStateSubtitleStarted as preview data so tooling can list and render it by id,
 * group and name.
 */
@Suppress("ktlint:standard:property-naming", "ktlint:standard:class-naming")
internal val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleStarted: PreviewData = PreviewData(
    id = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleStarted_0_null",
    group = "Default Group",
    name = "PreviewStateSubtitleStarted",
    description = "",
    showBackground = false,
    content = { PreviewStateSubtitleStarted() },
)

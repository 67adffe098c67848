/*
 * Describes one Showkase browser entry in the "Default Group" that renders
 * PreviewStateSubtitleCompletedResult with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The two null parts become the literal "null" and the 0 becomes "0", so the key ends
 * "_PreviewStateSubtitleCompletedResult_0_null".
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedResult: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateSubtitleCompletedResult" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewStateSubtitleCompletedResult",
    componentKDoc = "",
    component = { PreviewStateSubtitleCompletedResult() },
    isDefaultStyle = false,
)

/*
 * Describes one Showkase browser entry in the "Default Group" that renders
 * PreviewStateSubtitleCompletedWithoutResult with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The composable's name appears three times: in the key text, in componentName and in the lambda
 * call. Renaming the preview means changing all three.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleCompletedWithoutResult: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateSubtitleCompletedWithoutResult" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewStateSubtitleCompletedWithoutResult",
    componentKDoc = "",
    component = { PreviewStateSubtitleCompletedWithoutResult() },
    isDefaultStyle = false,
)

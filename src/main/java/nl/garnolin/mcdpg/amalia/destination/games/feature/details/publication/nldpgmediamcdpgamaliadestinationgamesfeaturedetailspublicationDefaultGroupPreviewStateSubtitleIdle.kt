package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * As a top-level val, this ShowkaseBrowserComponent is built once when its file initialises, not on each
 * access.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleIdle: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateSubtitleIdle" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewStateSubtitleIdle",
    componentKDoc = "",
    component = { PreviewStateSubtitleIdle() },
    isDefaultStyle = false,
)

/*
 * Describes one Showkase browser entry in the "Default Group" that renders PreviewStateIconStarted
 * with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The component lambda is stored but not run here, so PreviewStateIconStarted is called only when
 * something invokes that lambda.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateIconStarted: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateIconStarted" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewStateIconStarted",
    componentKDoc = "",
    component = { PreviewStateIconStarted() },
    isDefaultStyle = false,
)

package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The id spells the group without a space, "DefaultGroup", while the displayed group keeps
 * "Default Group".
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewPlayButtonIdle: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewPlayButtonIdle" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewPlayButtonIdle",
    componentKDoc = "",
    component = { PreviewPlayButtonIdle() },
    isDefaultStyle = false,
)

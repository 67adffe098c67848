/*
 * Describes one Showkase browser entry in the "Default Group" that renders the
 * PreviewGamePublicationSpotlightDark composable, which takes no preview parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * String concatenation writes null as the text "null", so the key ends
 * "_DefaultGroup_PreviewGamePublicationSpotlightDark_0_null". Only the component name sets it
 * apart from the sibling entries' keys.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationSpotlightDark: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewGamePublicationSpotlightDark" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewGamePublicationSpotlightDark",
    componentKDoc = "",
    component = { PreviewGamePublicationSpotlightDark() },
    isDefaultStyle = false,
)

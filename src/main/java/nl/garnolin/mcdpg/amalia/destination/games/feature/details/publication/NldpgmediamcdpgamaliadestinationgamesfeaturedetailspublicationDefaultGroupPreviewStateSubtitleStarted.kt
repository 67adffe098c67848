/*
 * Registers the PreviewStateSubtitleStarted composable as an entry in the Showkase browser under
 * "Default Group", with an empty KDoc and non-default style; its component lambda calls that
 * preview function whenever the browser shows the entry.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

@Suppress("ktlint:standard:property-naming", "ktlint:standard:class-naming")
internal val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateSubtitleStarted: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewStateSubtitleStarted_0_null",
    group = "Default Group",
    componentName = "PreviewStateSubtitleStarted",
    componentKDoc = "",
    isDefaultStyle = false,
    component = { PreviewStateSubtitleStarted() },
)

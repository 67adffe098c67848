/*
 * Registers the PreviewHomeVideoPoster composable as one Showkase browser entry in the Default
 * Group, called with no arguments and shown with an empty KDoc.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewHomeVideoPoster: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewHomeVideoPoster_0_null",
        group = "Default Group",
        componentName = "PreviewHomeVideoPoster",
        componentKDoc = "",
        component = { PreviewHomeVideoPoster() },
        isDefaultStyle = false,
    )

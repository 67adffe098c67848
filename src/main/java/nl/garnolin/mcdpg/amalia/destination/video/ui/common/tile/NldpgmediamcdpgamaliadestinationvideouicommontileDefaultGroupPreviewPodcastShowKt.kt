/*
 * Registers the PreviewPodcastShow composable as one Showkase browser entry in the Default Group,
 * called with no arguments and shown with an empty KDoc.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

internal val nldpgmediamcdpgamaliadestinationvideouicommontileDefaultGroupPreviewPodcastShow: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile_null_DefaultGroup_PreviewPodcastShow_0_null",
        group = "Default Group",
        componentName = "PreviewPodcastShow",
        componentKDoc = "",
        component = { PreviewPodcastShow() },
        isDefaultStyle = false,
    )

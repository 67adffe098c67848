/*
 * Registers the overlay content preview as a Showkase browser entry in the "Default Group" group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group and preview name, so it must stay unique among entries; the
 * trailing null and false mean no style name and not the default style.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonoverlayDefaultGroupPreviewPodcastInfoOverlayContent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay_null_DefaultGroup_PreviewPodcastInfoOverlayContent_0_null",
        "Default Group",
        "PreviewPodcastInfoOverlayContent",
        "",
        defaultGroupPreviewPodcastInfoOverlayContentLambda1,
        null,
        false
    )

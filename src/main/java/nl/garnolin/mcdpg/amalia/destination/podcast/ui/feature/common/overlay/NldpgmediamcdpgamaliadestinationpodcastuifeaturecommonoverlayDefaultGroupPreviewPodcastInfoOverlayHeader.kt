package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Preview catalogue entry for PreviewPodcastInfoOverlayHeader.
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonoverlayDefaultGroupPreviewPodcastInfoOverlayHeader =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay_null_" +
            "DefaultGroup_PreviewPodcastInfoOverlayHeader_0_null",
        "Default Group",
        "PreviewPodcastInfoOverlayHeader",
        "",
        { PreviewPodcastInfoOverlayHeader() },
        isDefaultStyle = false,
    )

package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Preview catalogue entry for PreviewPodcastInfoOverlay.
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonoverlayDefaultGroupPreviewPodcastInfoOverlay =
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay_null_" +
            "DefaultGroup_PreviewPodcastInfoOverlay_0_null",
        "Default Group",
        "PreviewPodcastInfoOverlay",
        "",
        { PreviewPodcastInfoOverlay() },
        isDefaultStyle = false,
    )

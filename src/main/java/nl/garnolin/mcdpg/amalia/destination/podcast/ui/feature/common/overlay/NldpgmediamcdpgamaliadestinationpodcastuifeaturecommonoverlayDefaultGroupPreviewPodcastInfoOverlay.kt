package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import preview.PreviewData

// Preview catalogue entry for PreviewPodcastInfoOverlay.
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonoverlayDefaultGroupPreviewPodcastInfoOverlay =
    PreviewData(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay_null_" +
            "DefaultGroup_PreviewPodcastInfoOverlay_0_null",
        "Default Group",
        "PreviewPodcastInfoOverlay",
        "",
        { PreviewPodcastInfoOverlay() },
        isDefaultStyle = false,
    )

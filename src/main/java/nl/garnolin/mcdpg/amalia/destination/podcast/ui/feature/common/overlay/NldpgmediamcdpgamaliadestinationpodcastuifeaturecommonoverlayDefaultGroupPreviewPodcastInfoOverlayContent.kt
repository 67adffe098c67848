package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import ta.b_2

/**
 * The first string joins package, group and preview name with underscores; the composable passed
 * is the content preview lambda.
 */
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonoverlayDefaultGroupPreviewPodcastInfoOverlayContent: b_2 =
    b_2(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay_null_DefaultGroup_PreviewPodcastInfoOverlayContent_0_null",
        "Default Group",
        "PreviewPodcastInfoOverlayContent",
        "",
        defaultGroupPreviewPodcastInfoOverlayContentLambda1,
        null,
        false
    )

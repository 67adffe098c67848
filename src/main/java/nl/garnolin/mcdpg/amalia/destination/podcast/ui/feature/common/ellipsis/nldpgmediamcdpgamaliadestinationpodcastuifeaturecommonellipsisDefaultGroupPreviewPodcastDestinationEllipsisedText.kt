package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.ellipsis

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase catalogue entry for the ellipsised text preview
internal val nldpgmediamcdpgamaliadestinationpodcastuifeaturecommonellipsisDefaultGroupPreviewPodcastDestinationEllipsisedText: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.ellipsis_null_DefaultGroup_PreviewPodcastDestinationEllipsisedText_0_null",
    group = "Default Group",
    componentName = "PreviewPodcastDestinationEllipsisedText",
    componentKDoc = "",
    component = @Composable { PreviewPodcastDestinationEllipsisedText() },
    isDefaultStyle = false,
)

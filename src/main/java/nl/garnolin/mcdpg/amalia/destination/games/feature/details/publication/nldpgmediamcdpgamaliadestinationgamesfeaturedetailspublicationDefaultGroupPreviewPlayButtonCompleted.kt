package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview content of the play button in its completed state.
 */
internal val previewPlayButtonCompletedLambda1: @Composable () -> Unit = { PreviewPlayButtonCompleted() }

/**
 * Only the preview name tells this id apart from its neighbours, so renaming the function also
 * changes the id.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewPlayButtonCompleted: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewPlayButtonCompleted" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewPlayButtonCompleted",
    componentKDoc = "",
    component = { PreviewPlayButtonCompleted() },
    isDefaultStyle = false,
)

package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview content of the state button indicator in its started state.
 */
internal val previewStateButtonIndicatorStartedLambda1: @Composable () -> Unit = { PreviewStateButtonIndicatorStarted() }

/**
 * The id is the package plus a suffix, for example
 * "…details.publication_null_DefaultGroup_PreviewStateButtonIndicatorStarted_0_null".
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateButtonIndicatorStarted: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateButtonIndicatorStarted" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewStateButtonIndicatorStarted",
    componentKDoc = "",
    component = { PreviewStateButtonIndicatorStarted() },
    isDefaultStyle = false,
)

package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview content of the play button in its started state.
 */
internal val previewPlayButtonStartedLambda1: @Composable () -> Unit = { PreviewPlayButtonStarted() }

/**
 * The body is a lambda, so PreviewPlayButtonStarted runs only when it is invoked, not when this
 * value initialises.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewPlayButtonStarted: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewPlayButtonStarted" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewPlayButtonStarted",
    componentKDoc = "",
    component = { PreviewPlayButtonStarted() },
    isDefaultStyle = false,
)

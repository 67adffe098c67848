package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview content of the play button in its idle state.
 */
internal val previewPlayButtonIdleLambda1: @Composable () -> Unit = { PreviewPlayButtonIdle() }

/**
 * The id spells the group without a space, "DefaultGroup", while the displayed group keeps
 * "Default Group".
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewPlayButtonIdle: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewPlayButtonIdle" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewPlayButtonIdle",
    componentKDoc = "",
    component = { PreviewPlayButtonIdle() },
    isDefaultStyle = false,
)

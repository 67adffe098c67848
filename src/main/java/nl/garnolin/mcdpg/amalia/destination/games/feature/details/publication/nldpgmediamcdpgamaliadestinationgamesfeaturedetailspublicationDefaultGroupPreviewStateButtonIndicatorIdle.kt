package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview content of the state button indicator in its idle state.
 */
internal val previewStateButtonIndicatorIdleLambda1: @Composable () -> Unit = { PreviewStateButtonIndicatorIdle() }

/**
 * The literal 0 in the id is the same for every entry here, so it never separates one preview from
 * another.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateButtonIndicatorIdle: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateButtonIndicatorIdle" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewStateButtonIndicatorIdle",
    componentKDoc = "",
    component = { PreviewStateButtonIndicatorIdle() },
    isDefaultStyle = false,
)

package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview content of the state icon in its completed state.
 */
internal val previewStateIconCompletedLambda1: @Composable () -> Unit = { PreviewStateIconCompleted() }

/**
 * Both null pieces appear in the id as text, so the id stays stable only while the package and
 * name stay.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewStateIconCompleted: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewStateIconCompleted" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewStateIconCompleted",
    componentKDoc = "",
    component = { PreviewStateIconCompleted() },
    isDefaultStyle = false,
)

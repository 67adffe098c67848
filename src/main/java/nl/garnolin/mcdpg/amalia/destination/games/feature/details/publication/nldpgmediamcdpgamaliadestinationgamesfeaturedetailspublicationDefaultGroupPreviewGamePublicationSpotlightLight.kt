package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Preview content of the game publication spotlight in light mode.
 */
internal val previewGamePublicationSpotlightLightLambda1: @Composable () -> Unit = { PreviewGamePublicationSpotlightLight() }

/**
 * Kotlin writes each null in the id as the text "null", so the id reads
 * "…_DefaultGroup_PreviewGamePublicationSpotlightLight_0_null".
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationSpotlightLight: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewGamePublicationSpotlightLight" + "_" + 0 + "_" + null,
    group = "Default Group",
    componentName = "PreviewGamePublicationSpotlightLight",
    componentKDoc = "",
    component = { PreviewGamePublicationSpotlightLight() },
    isDefaultStyle = false,
)

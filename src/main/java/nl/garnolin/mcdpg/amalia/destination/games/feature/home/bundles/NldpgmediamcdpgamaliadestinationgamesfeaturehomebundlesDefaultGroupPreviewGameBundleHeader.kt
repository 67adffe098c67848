package nl.garnolin.mcdpg.amalia.destination.games.feature.home.bundles

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the boolean preview parameter.
internal val nldpgmediamcdpgamaliadestinationgamesfeaturehomebundlesDefaultGroupPreviewGameBundleHeader: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.bundles_null_DefaultGroup_PreviewGameBundleHeader_0_null_$index",
        group = "Default Group",
        componentName = "PreviewGameBundleHeader",
        componentKDoc = "",
        component = {
            PreviewGameBundleHeader(previewParam)
        },
        isDefaultStyle = false
    )
}.toList()

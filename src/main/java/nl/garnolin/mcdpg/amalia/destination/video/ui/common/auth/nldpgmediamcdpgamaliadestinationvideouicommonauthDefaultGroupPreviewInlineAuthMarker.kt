package nl.garnolin.mcdpg.amalia.destination.video.ui.common.auth

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the boolean preview parameter
val nldpgmediamcdpgamaliadestinationvideouicommonauthDefaultGroupPreviewInlineAuthMarker: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.video.ui.common.auth_null_DefaultGroup_PreviewInlineAuthMarker_0_null_$index",
            "Default Group",
            "PreviewInlineAuthMarker",
            "",
            { PreviewInlineAuthMarker(previewParam) },
            isDefaultStyle = false,
        )
    }.toList()

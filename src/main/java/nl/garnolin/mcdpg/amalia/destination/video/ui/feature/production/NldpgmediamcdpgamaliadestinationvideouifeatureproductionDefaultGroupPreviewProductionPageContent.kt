package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview component per screen size category
public val nldpgmediamcdpgamaliadestinationvideouifeatureproductionDefaultGroupPreviewProductionPageContent: List<ShowkaseBrowserComponent> = ScreenSizeCategoryPreviewProvider().values
    .iterator()
    .asSequence()
    .mapIndexed { idx, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production_null_DefaultGroup_PreviewProductionPageContent_0_null_${idx}",
            "Default Group",
            "PreviewProductionPageContent",
            "",
            { PreviewProductionPageContent(previewParam) },
            null,
            false
        )
    }
    .toList()

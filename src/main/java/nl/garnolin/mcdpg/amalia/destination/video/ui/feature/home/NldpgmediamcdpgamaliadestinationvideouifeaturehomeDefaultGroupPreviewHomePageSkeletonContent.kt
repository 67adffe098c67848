package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per screen size category
val nldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewHomePageSkeletonContent: List<ShowkaseBrowserComponent> = ScreenSizeCategoryPreviewProvider()
    .values
    .mapIndexed { index, s ->
            ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home_null_DefaultGroup_PreviewHomePageSkeletonContent_0_null_$index",
            group = "Default Group",
            componentName = "PreviewHomePageSkeletonContent",
            componentKDoc = "",
            component = { PreviewHomePageSkeletonContent(s) },
            isDefaultStyle = false
        )
    }
    .toList()

@file:JvmName("NldpgmediamcdpgamaliadestinationpodcastuifeaturehomehighlightDefaultGroupPreviewPodcastHighlightCarouselKt")

package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

// One browser component per theme supplied by ThemePreviewProvider
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomehighlightDefaultGroupPreviewPodcastHighlightCarousel: List<ShowkaseBrowserComponent> =
    ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam: MCDPGPodcastDestinationThemeType ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight_null_DefaultGroup_PreviewPodcastHighlightCarousel_0_null_$index",
            group = "Default Group",
            componentName = "PreviewPodcastHighlightCarousel",
            componentKDoc = "",
            component = { PreviewPodcastHighlightCarousel(previewParam) },
            isDefaultStyle = false
        )
    }.toList()

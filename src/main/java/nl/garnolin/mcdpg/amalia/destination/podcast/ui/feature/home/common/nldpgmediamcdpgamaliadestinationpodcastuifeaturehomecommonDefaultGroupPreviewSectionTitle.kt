package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry of PreviewSectionTitle per theme supplied by ThemePreviewProvider
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomecommonDefaultGroupPreviewSectionTitle: List<ShowkaseBrowserComponent> = ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common_null_DefaultGroup_PreviewSectionTitle_0_null_" + index,
        "Default Group",
        "PreviewSectionTitle",
        "",
        { PreviewSectionTitle(previewParam) },
        null,
        false
    )
}.toList()

package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry for each value of BooleanPreviewProvider, keyed by its index.
@Suppress("ktlint:standard:max-line-length")
public val nldpgmediamcdpgamaliadestinationpodcastuifeaturedetailheaderDefaultGroupPreviewDetailHeader: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header_null_DefaultGroup_PreviewDetailHeader_0_null_$index",
            "Default Group",
            "PreviewDetailHeader",
            "",
            @Composable { PreviewDetailHeader(previewParam) },
            null,
            false
        )
    }.toList()

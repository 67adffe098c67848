/*
 * Registers PreviewFeaturedColumn with the Showkase browser, creating one component for each value
 * of BooleanPreviewProvider, and each component renders the preview with its value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

public val nldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemfeaturedDefaultGroupPreviewFeaturedColumn:
        List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured_null_DefaultGroup_PreviewFeaturedColumn_0_null_$index",
            "Default Group",
            "PreviewFeaturedColumn",
            "",
            @Composable {
                PreviewFeaturedColumn(previewParam)
            },
            isDefaultStyle = false,
        )
    }.toList()

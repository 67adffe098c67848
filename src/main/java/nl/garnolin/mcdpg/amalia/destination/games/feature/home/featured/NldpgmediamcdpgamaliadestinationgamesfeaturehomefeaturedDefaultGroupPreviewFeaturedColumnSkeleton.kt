/*
 * Registers PreviewFeaturedColumnSkeleton with the Showkase browser, one entry for each value that
 * BooleanPreviewProvider yields.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * As with the non-skeleton list, the index suffix keeps each componentKey unique per Boolean
 * value, and componentName stays identical for every entry. For example, the second value gets a
 * key ending in _1.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturehomefeaturedDefaultGroupPreviewFeaturedColumnSkeleton: List<ShowkaseBrowserComponent> = BooleanPreviewProvider().values
    .iterator()
    .asSequence()
    .mapIndexed { index, previewParam -> ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.home.featured_null_DefaultGroup_PreviewFeaturedColumnSkeleton_0_null_$index",
        group = "Default Group",
        componentName = "PreviewFeaturedColumnSkeleton",
        componentKDoc = "",
        component = {
            PreviewFeaturedColumnSkeleton(previewParam)
        },
        isDefaultStyle = false
    ) }
    .toList()

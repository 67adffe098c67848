/*
 * Builds the browser entries for the details page skeleton preview. Each entry renders
 * PreviewDetailsPageContentSkeleton with one value from BooleanPreviewProvider, and the index at
 * the end of each key keeps the keys distinct.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the parameter provider.
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageContentSkeleton: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageContentSkeleton_0_null_$index",
                "Default Group",
                "PreviewDetailsPageContentSkeleton",
                "",
                {
                    // Each lambda keeps the boolean it was built with, so every entry shows its
                    // own variant of the skeleton.
                    PreviewDetailsPageContentSkeleton(previewParam)
                },
                null,
                false,
            )
        }
        .toList()

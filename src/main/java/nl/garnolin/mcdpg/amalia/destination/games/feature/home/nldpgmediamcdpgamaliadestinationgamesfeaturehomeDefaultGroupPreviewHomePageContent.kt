/*
 * Builds the list of Showkase browser components for the home page content preview, with one
 * component for each value from ScreenConfigPreviewProvider, indexed in order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per screen configuration supplied by the provider.
val nldpgmediamcdpgamaliadestinationgamesfeaturehomeDefaultGroupPreviewHomePageContent: List<ShowkaseBrowserComponent> =
    ScreenConfigPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.home_null_DefaultGroup_PreviewHomePageContent_0_null_$index",
                "Default Group",
                "PreviewHomePageContent",
                "",
                {
                    // Each entry renders PreviewHomePageContent with its own parameter, and its id
                    // differs from the others only by the trailing index.
                    PreviewHomePageContent(previewParam)
                },
                null,
                false,
            )
        }
        .toList()

/*
 * Builds the browser entries for the details page content preview. Each entry renders
 * PreviewDetailsPageContent with one screen config from ScreenConfigPreviewProvider, and the index
 * at the end of each key keeps the keys distinct.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the parameter provider.
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageContent: List<ShowkaseBrowserComponent> =
    ScreenConfigPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageContent_0_null_$index",
                "Default Group",
                "PreviewDetailsPageContent",
                "",
                {
                    // The lambda captures its own config, so each entry renders with the value it
                    // was built from.
                    PreviewDetailsPageContent(previewParam)
                },
                null,
                false,
            )
        }
        .toList()

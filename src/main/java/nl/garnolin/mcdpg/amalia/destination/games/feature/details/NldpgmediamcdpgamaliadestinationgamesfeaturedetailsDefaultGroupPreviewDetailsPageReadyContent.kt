/*
 * Builds a list of Showkase browser entries for PreviewDetailsPageReadyContent, one entry for each
 * value from BooleanPreviewProvider, each rendering the preview with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContent =
    BooleanPreviewProvider().values.asSequence()
        .mapIndexed { idx, it ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details_${null}_${"DefaultGroup"}_${"PreviewDetailsPageReadyContent"}_${0}_${null}_$idx",
                "Default Group",
                "PreviewDetailsPageReadyContent",
                "",
                {
                    PreviewDetailsPageReadyContent(it)
                },
                null,
                false
            )
        }
        .toList()

/*
 * Maps BooleanPreviewProvider values to Showkase browser entries that render
 * PreviewDetailsPageReadyContentWithLoadingPush, one entry for each value, all listed under
 * "Default Group".
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContentWithLoadingPush =
    BooleanPreviewProvider().values.asSequence()
        .mapIndexed { idx, it ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details_${null}_${"DefaultGroup"}_${"PreviewDetailsPageReadyContentWithLoadingPush"}_${0}_${null}_$idx",
                "Default Group",
                "PreviewDetailsPageReadyContentWithLoadingPush",
                "",
                {
                    // The preview runs only when the browser invokes this lambda.
                    PreviewDetailsPageReadyContentWithLoadingPush(it)
                },
                null,
                false
            )
        }
        .toList()

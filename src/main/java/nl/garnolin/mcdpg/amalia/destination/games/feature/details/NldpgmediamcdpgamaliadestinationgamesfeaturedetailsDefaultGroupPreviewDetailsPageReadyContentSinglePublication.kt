/*
 * Turns each value from BooleanPreviewProvider into a Showkase browser entry in "Default Group"
 * that renders PreviewDetailsPageReadyContentSinglePublication with that value. The final toList
 * walks the lazy sequence once, so the list is fully built when the property is initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContentSinglePublication =
    BooleanPreviewProvider().values.asSequence()
        .mapIndexed { idx, it ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details_${null}_${"DefaultGroup"}_${"PreviewDetailsPageReadyContentSinglePublication"}_${0}_${null}_$idx",
                "Default Group",
                "PreviewDetailsPageReadyContentSinglePublication",
                "",
                {
                    // Each lambda captures its own Boolean, so the entries render different
                    // states.
                    PreviewDetailsPageReadyContentSinglePublication(it)
                },
                null,
                false
            )
        }
        .toList()

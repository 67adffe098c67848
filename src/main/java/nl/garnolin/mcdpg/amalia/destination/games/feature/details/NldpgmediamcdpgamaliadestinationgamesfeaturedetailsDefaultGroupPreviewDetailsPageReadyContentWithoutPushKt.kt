/*
 * Builds the Showkase browser entries for the PreviewDetailsPageReadyContentWithoutPush preview,
 * one for each Boolean yielded by BooleanPreviewProvider, where each entry renders the preview
 * with its value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The list is built once, when the property is initialised. The trailing index is the only part of
 * each key that differs, so every provider value gets its own key: if the provider yields two
 * values, the keys end in _0 and _1.
 */
internal val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsDefaultGroupPreviewDetailsPageReadyContentWithoutPush: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.destination.games.feature.details_null_DefaultGroup_PreviewDetailsPageReadyContentWithoutPush_0_null_$index",
                "Default Group",
                "PreviewDetailsPageReadyContentWithoutPush",
                "",
                { PreviewDetailsPageReadyContentWithoutPush(previewParam) },
                null,
                false
            )
        }
        .toList()

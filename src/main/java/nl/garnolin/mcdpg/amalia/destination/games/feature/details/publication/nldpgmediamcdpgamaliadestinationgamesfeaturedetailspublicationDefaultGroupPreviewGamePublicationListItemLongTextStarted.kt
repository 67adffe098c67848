/*
 * Registers the PreviewGamePublicationListItemLongTextStarted preview with the Showkase browser,
 * turning each Boolean from BooleanPreviewProvider into its own component. Appending the
 * mapIndexed index to the shared key prefix keeps each entry's key distinct while the group and
 * name stay the same.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview component for each value of the boolean preview parameter.
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemLongTextStarted: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: Boolean ->
        ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationListItemLongTextStarted_0_null_$index", "Default Group", "PreviewGamePublicationListItemLongTextStarted", "", {
                // The lambda passes this entry's Boolean straight to the preview, so each browser
                // entry renders a single parameter value.
                PreviewGamePublicationListItemLongTextStarted(
                    previewParam,
                )
            },
            null,
            false
        )
    }.toList()

/*
 * Registers the PreviewGamePublicationListItemLongTextCompl preview with the Showkase browser as a
 * list of components, one per Boolean from BooleanPreviewProvider. The index from mapIndexed ends
 * each component key, so entries for the same preview get distinct keys.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview component for each value of the boolean preview parameter.
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemLongTextCompl: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, previewParam: Boolean ->
        ShowkaseBrowserComponent("nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication_null_DefaultGroup_PreviewGamePublicationListItemLongTextCompl_0_null_$index", "Default Group", "PreviewGamePublicationListItemLongTextCompl", "", {
                // Each entry's lambda calls the preview with the Boolean it was built from, so
                // every component renders one parameter value.
                PreviewGamePublicationListItemLongTextCompl(
                    previewParam,
                )
            },
            null,
            false)
    }.toList()

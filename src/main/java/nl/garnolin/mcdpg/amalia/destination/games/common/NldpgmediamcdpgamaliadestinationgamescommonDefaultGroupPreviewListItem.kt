/*
 * Builds the Showkase browser entries for PreviewListItem, turning each Boolean that
 * BooleanPreviewProvider yields into a component in the Default Group. The list is built once,
 * when this top-level property is first initialized.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

// One preview component per value of the parameter provider
val nldpgmediamcdpgamaliadestinationgamescommonDefaultGroupPreviewListItem: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia.destination.games.common_null_DefaultGroup_PreviewListItem_0_null_$index",
            group = "Default Group",
            componentName = "PreviewListItem",
            componentKDoc = "",
            component = @Composable {
                // Each lambda captures its own provider value, and the index at the end of the
                // component key keeps the keys distinct.
                PreviewListItem(previewParam)
            },
            isDefaultStyle = false
        )
    }.toList()

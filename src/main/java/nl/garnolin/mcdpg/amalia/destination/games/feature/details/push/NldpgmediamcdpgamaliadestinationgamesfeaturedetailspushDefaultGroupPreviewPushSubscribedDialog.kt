/*
 * Builds a list of Showkase browser entries, one for each value from BooleanPreviewProvider, where
 * each entry renders PreviewPushSubscribedDialog with that value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.push

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider

/**
 * Keys differ only by the trailing index of the provider value, so each entry stays distinct while
 * sharing its group and name.
 */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspushDefaultGroupPreviewPushSubscribedDialog = BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        componentKey = "nl.garnolin.mcdpg.amalia.destination.games.feature.details.push_null_DefaultGroup_PreviewPushSubscribedDialog_0_null_$index",
        group = "Default Group",
        componentName = "PreviewPushSubscribedDialog",
        componentKDoc = "",
        component = {
            PreviewPushSubscribedDialog(previewParam)
        },
        isDefaultStyle = false
    )
}.toList()

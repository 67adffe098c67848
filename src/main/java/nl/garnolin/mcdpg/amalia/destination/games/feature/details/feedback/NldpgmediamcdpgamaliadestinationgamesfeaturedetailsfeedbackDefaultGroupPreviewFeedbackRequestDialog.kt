/*
 * Builds the Showkase browser entries for PreviewFeedbackRequestDialog, one per value that
 * BooleanPreviewProvider yields, all in the default group. Each entry's id ends in that value's
 * index, so the order of the provider's values decides which id each preview gets.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/** One preview entry of PreviewFeedbackRequestDialog for each value of [BooleanPreviewProvider]. */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsfeedbackDefaultGroupPreviewFeedbackRequestDialog: List<ShowkaseBrowserComponent> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback_null_DefaultGroup_PreviewFeedbackRequestDialog_0_null_$index",
            "Default Group",
            "PreviewFeedbackRequestDialog",
            "",
            {
                // Runs each time the entry's composable lambda is invoked, passing the boolean
                // captured for this index.
                PreviewFeedbackRequestDialog(
                    previewParam,
                )
            },
            null,
            false,
        )
    }.toList()

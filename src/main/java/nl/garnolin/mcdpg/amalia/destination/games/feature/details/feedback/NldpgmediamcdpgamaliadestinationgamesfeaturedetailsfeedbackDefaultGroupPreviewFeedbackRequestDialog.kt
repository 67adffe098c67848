package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import ta.b_2

/** One preview entry of PreviewFeedbackRequestDialog for each value of [BooleanPreviewProvider]. */
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailsfeedbackDefaultGroupPreviewFeedbackRequestDialog: List<b_2> =
    BooleanPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback_null_DefaultGroup_PreviewFeedbackRequestDialog_0_null_$index",
            "Default Group",
            "PreviewFeedbackRequestDialog",
            "",
            {
                // Each entry's lambda captures its own previewParam, so entry index renders the
                // dialog with the provider's value at that position, matching the id's index
                // suffix.
                PreviewFeedbackRequestDialog(
                    previewParam,
                )
            },
            null,
            false,
        )
    }.toList()

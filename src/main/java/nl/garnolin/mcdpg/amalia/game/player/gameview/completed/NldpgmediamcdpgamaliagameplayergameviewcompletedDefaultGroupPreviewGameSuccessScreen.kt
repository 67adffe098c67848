/*
 * Registers the success-screen preview with the Showkase browser by creating one component for
 * each value that BooleanPreviewProvider supplies, each rendering PreviewGameSuccessScreen with
 * that value.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val nldpgmediamcdpgamaliagameplayergameviewcompletedDefaultGroupPreviewGameSuccessScreen
        = BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
                "nl.garnolin.mcdpg.amalia.game.player.gameview.completed_null_DefaultGroup_PreviewGameSuccessScreen_0_null_${index}",
                "Default Group",
                "PreviewGameSuccessScreen",
                "",
                {
                    PreviewGameSuccessScreen(previewParam)
                },
                null,
                false,
            )
        }.toList()

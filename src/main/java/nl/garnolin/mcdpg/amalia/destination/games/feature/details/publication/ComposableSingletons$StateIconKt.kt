/*
 * Keeps two composable lambdas that each draw a StateIcon at 60 dp with the same GameIcon, one for
 * a completed publication without a result and one for a started one. Each lambda first checks the
 * changed flags passed as i. When nothing changed and the composer is skipping, it jumps to the
 * end of its group without calling StateIcon.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem

/**
 * To store Composable lambdas.
 * */
internal object `ComposableSingletons$StateIconKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(308107869, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
        }
        // Size and icon are fixed across both lambdas, so progressState alone decides any
        // difference in what is drawn.
        StateIcon(
            stateImageSize = 60.dp,
            icon = GameIcon(src = "", alt = ""),
            progressState = GamePublicationItem.ProgressState.Completed.WithoutResult,
        )
    } as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1853564569, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
        }
        StateIcon(
            stateImageSize = 60.dp,
            icon = GameIcon(src = "", alt = ""),
            progressState = GamePublicationItem.ProgressState.Started,
        )
    } as Function2<Composer, Int, Unit>
}

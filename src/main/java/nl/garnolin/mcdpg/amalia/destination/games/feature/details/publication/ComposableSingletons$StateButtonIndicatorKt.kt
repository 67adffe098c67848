/*
 * Keeps two composable lambdas that each draw a StateButtonIndicator with a default TextStyle, one
 * in the Idle progress state and one in Started. Both use the same skip guard: when the changed
 * flags masked by 0xb equal 2 and the composer is skipping, the group is skipped instead of
 * redrawn.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem

/**
 * To store Composable lambdas.
 * */
internal object `ComposableSingletons$StateButtonIndicatorKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(512759258, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
        }
        // The no-argument TextStyle is the same in both lambdas, so progressState is the only
        // input that differs between them.
        StateButtonIndicator(
            progressState = GamePublicationItem.ProgressState.Idle,
            textStyle = TextStyle(),
        )
    } as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(2087485443, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
        }
        StateButtonIndicator(
            progressState = GamePublicationItem.ProgressState.Started,
            textStyle = TextStyle(),
        )
    } as Function2<Composer, Int, Unit>
}

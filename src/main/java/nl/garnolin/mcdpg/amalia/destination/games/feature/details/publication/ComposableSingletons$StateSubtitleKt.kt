/*
 * Keeps four composable lambdas, each drawing a StateSubtitle for one progress state: Idle,
 * Started, Completed without a result, and Completed with the result text "Very good!". They share
 * nothing but the object they live in, and none depends on another being called first. Each skips
 * its body when the changed flags masked by 0xb equal 2 and the composer reports it is skipping.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem

/**
 * To store Composable lambdas.
 * */
internal object `ComposableSingletons$StateSubtitleKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-383695602, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
        }
        StateSubtitle(progressState = GamePublicationItem.ProgressState.Idle)
    } as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-2067408697, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
        }
        StateSubtitle(progressState = GamePublicationItem.ProgressState.Started)
    } as Function2<Composer, Int, Unit>

    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-1263510936, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
        }
        // WithoutResult and Result are both Completed cases, and only the latter carries text.
        StateSubtitle(progressState = GamePublicationItem.ProgressState.Completed.WithoutResult)
    } as Function2<Composer, Int, Unit>

    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(1492338208, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
        }
        // Result wraps a plain String, and this lambda is the only one in the object that passes
        // one.
        StateSubtitle(progressState = GamePublicationItem.ProgressState.Completed.Result("Very good!"))
    } as Function2<Composer, Int, Unit>
}

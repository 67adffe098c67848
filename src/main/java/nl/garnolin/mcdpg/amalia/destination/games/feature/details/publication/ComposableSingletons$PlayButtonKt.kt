/*
 * Holds three composable lambdas as fields of one object, each created once through
 * composableLambdaInstance and cast to a Function2 that takes a Composer and an Int. The first two
 * wrap ready-made INSTANCE blocks. The third renders a PlayButton in its Idle progress state,
 * using call-to-action theme colors.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * To store Composable lambdas.
 * */
internal object `ComposableSingletons$PlayButtonKt` {
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-135510705, false, `ComposableSingletons$PlayButtonKt$1`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1746560281, false, `ComposableSingletons$PlayButtonKt$2`.INSTANCE) as Function2<Composer, Int, Unit>

    /**
     * Colors are read from LocalThemeData at composition time, so this button follows whatever
     * theme surrounds its caller. The click handler does nothing.
     */
    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-2002135078, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2) {
            // When i masked by 0xb equals 2, the caller reports no change. For example, i = 2
            // gives 2, so a skipping composer jumps past the body with skipToGroupEnd, while i = 0
            // gives 0 and always draws.
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return@composableLambdaInstance
            }
        }
        PlayButton(
            progressState = GamePublicationItem.ProgressState.Idle,
            primaryThemeData = LocalThemeData.current.cta.primary,
            secondaryThemeData = LocalThemeData.current.cta.secondary,
            onClick = {},
        )
    } as Function2<Composer, Int, Unit>
}

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import g0.q0_2
import g0.y0_2
import h0.d_2
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing

object `ComposableSingletons$ProductionOverlayContentKt` {
    /**
     * One shared lambda that applies the platform spacing modifier to the overlay content.
     */
    internal var `lambda-1`: @Composable d_2.() -> Unit = {
        q0_2.a(
            y0_2.b(
                Modifier.amaliaPlatformSpacing(),
            ),
        )
    }
}

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import g0.q0_2
import g0.y0_2
import h0.d_2
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing

/**
 * Each val here is built once when the object loads, so every caller reuses the same lambda
 * instance.
 */
object `ComposableSingletons$HomePageContentKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable() d_2.() -> Unit = {
        q0_2.a(
            y0_2.b(Modifier.amaliaPlatformSpacing())
        )
    }
}

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.LoadingIndicator
import g0.q0_2
import g0.y0_2
import i0.q_2

// Item shown while more playlist content is loading
internal val loadingItemContent: @Composable q_2.() -> Unit = {
    LoadingIndicator()
}

// Trailing item that reserves the platform spacing
internal val platformSpacingItemContent: @Composable q_2.() -> Unit = {
    q0_2.a(
        modifier = y0_2.b(Modifier.amaliaPlatformSpacing())
    )
}

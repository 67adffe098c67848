package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.LoadingIndicator
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

// Item shown while more playlist content is loading
internal val loadingItemContent: @Composable LazyGridItemScope.() -> Unit = {
    LoadingIndicator()
}

// Trailing item that reserves the platform spacing
internal val platformSpacingItemContent: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.amaliaPlatformSpacing().navigationBarsPadding()
    )
}

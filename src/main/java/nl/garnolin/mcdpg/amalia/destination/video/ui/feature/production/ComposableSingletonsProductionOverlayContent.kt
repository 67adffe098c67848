/*
 * Provides one shared lazy-list item lambda that emits an empty spacer.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing

object ComposableSingletonsProductionOverlayContentKt {
    /**
     * The spacer has no content, so its size comes only from the platform spacing modifier plus
     * the navigation bar inset padding.
     */
    internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.amaliaPlatformSpacing().navigationBarsPadding(),
        )
    }
}

/*
 * Holds one composable lambda for a lazy list item that draws an empty Spacer, sized by
 * amaliaPlatformSpacing and then padded by the navigation bar insets.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing

object ComposableSingletonsHomePageContentKt {
    /**
     * The lambda is stored once as an object property, so every caller shares one instance; it
     * never reads its LazyItemScope receiver.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable() LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.amaliaPlatformSpacing().navigationBarsPadding()
        )
    }
}

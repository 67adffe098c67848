/*
 * Keeps two composable lazy-list item bodies as static fields, so each lambda is created once and
 * shared by every caller.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.navigationBarsPadding
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.LoadingIndicator

internal object ComposableSingletonsTagPageContent {

    /**
     * Bottom spacer with no content, so its size comes only from its modifiers: the platform
     * spacing plus the navigation-bar inset.
     */
    @JvmField
    val lambda1:
        @Composable
        (LazyItemScope.() -> Unit) = {
            Spacer(Modifier.amaliaPlatformSpacing().navigationBarsPadding())
        }

    @JvmField
    val lambda2:
        @Composable
        (LazyItemScope.() -> Unit) = {
            LoadingIndicator()
        }
}
